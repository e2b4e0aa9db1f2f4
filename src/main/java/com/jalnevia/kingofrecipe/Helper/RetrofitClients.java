/*
 * Holds two lazily built Retrofit instances, one per backend. Each is created on the first call to
 * its getter and reused after that. Both decode JSON bodies with Gson, and a JVM system property
 * can replace either base URL.
 */
package com.jalnevia.kingofrecipe.Helper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClients {

	/**
	 * Each stays null until its matching getter first runs, and every later call returns the same
	 * instance.
	 */
	private static Retrofit apiClient, krsClient;

	public static Retrofit getApiClient() {
		if (apiClient == null) {
			// the logging http client is built but not attached to the Retrofit instance
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel(HttpLoggingInterceptor.Level.BODY);
			httpClient.addInterceptor(logging);

			// A base URL taken from the property must end with '/', or Retrofit.Builder.baseUrl
			// throws an IllegalArgumentException.
			apiClient = new Retrofit.Builder()
					.baseUrl(System.getProperty("recipe.api.url", "https://recipes.example/api_v1/webservices/"))
					.addConverterFactory(GsonConverterFactory.create())
					.build();
		}
		return apiClient;
	}

	public static Retrofit getKrsClient() {
		if (krsClient == null) {
			// the logging http client is built but not attached to the Retrofit instance
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel(HttpLoggingInterceptor.Level.BODY);
			httpClient.addInterceptor(logging);

			krsClient = new Retrofit.Builder()
					.baseUrl(System.getProperty("recipe.krs.url", "https://backend.example/krsc/"))
					.addConverterFactory(GsonConverterFactory.create())
					.build();
		}
		return krsClient;
	}
}
