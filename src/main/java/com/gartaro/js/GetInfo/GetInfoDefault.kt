package com.gartaro.js.GetInfo

/**
 * A web page's request that carries only the id to answer under (-1 = no answer).
 */
data class GetInfoDefault(val callbackId: Int = 0)
