package com.jalnevia.kingofrecipe.Helper;

import b.x;

import d.m;

public class RetrofitClients {

	private static m apiClient, krsClient;

	/**
	 * Built lazily on first call and then reused; the null check is not synchronized.
	 */
	public static m getApiClient() {
		if (apiClient == null) {
			// the logging http client is built but not attached to the Retrofit instance
			x.a_2 httpClient = new x.a_2();
			b.b.a_2 logging = new b.b.a_2();
			logging.a(b.b.a_2.a_3.BODY);
			httpClient.a(logging);

			// Only the base URL and the converter factory go into this client.
			apiClient = new m.a_2()
					.a("https://recipes.example/api_v1/webservices/")
					.a(d.a.a.a_2.a())
					.a();
		}
		return apiClient;
	}

	/**
	 * Second lazily built client with its own base URL; later calls return the same one.
	 */
	public static m getKrsClient() {
		if (krsClient == null) {
			// the logging http client is built but not attached to the Retrofit instance
			x.a_2 httpClient = new x.a_2();
			b.b.a_2 logging = new b.b.a_2();
			logging.a(b.b.a_2.a_3.BODY);
			httpClient.a(logging);

			krsClient = new m.a_2()
					.a("https://backend.example/krsc/")
					.a(d.a.a.a_2.a())
					.a();
		}
		return krsClient;
	}
}
