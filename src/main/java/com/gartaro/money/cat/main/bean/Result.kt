/*
 * Holds gender, email, phone and cell strings for one entry, none nullable.
 */
package com.gartaro.money.cat.main.bean

data class Result(var gender: String,

                  var email: String,

                  var phone: String,

                  var cell: String)
