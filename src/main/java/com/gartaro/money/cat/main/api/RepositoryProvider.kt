package com.gartaro.money.cat.main.api

import app.api.ServerSetting
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hands out the one ApiRepository, on the shell's host or the server ServerSetting points at; it
 * is built again when that setting changes.
 */
object RepositoryProvider {

    /** The shell's own host. */
    const val BASE_URL = "https://service.example/"

    private var apiRepository: ApiRepository? = null
    private var repositoryBaseUrl: String? = null

    @JvmStatic
    @Synchronized
    fun getRepository(): ApiRepository {
        val baseUrl = ServerSetting.url(BASE_URL)
        if (apiRepository == null || baseUrl != repositoryBaseUrl) {
            apiRepository = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiRepository::class.java)
            repositoryBaseUrl = baseUrl
        }
        return apiRepository!!
    }
}
