package app.pritabex.rewards.ApiCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofitClass {

    /**
     * Builds a new Retrofit instance with Gson conversion on every call; nothing is cached. The
     * setting rewards.api.url (a system property) points it at another server, such as the API
     * stand-in on this machine.
     */
    public static Retrofit getRetrofit() {

        return new Retrofit.Builder().baseUrl(System.getProperty("rewards.api.url", "https://api.rewards.example/Api/api100/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
