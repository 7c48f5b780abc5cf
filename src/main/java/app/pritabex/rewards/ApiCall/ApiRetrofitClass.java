package app.pritabex.rewards.ApiCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofitClass {

    /**
     * Builds a new Retrofit instance with Gson conversion on every call; nothing is cached.
     */
    public static Retrofit getRetrofit() {

        return new Retrofit.Builder().baseUrl("https://api.rewards.example/Api/api100/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
