/*
 * Declares the Retrofit service through which the app's screens post requests to the backend. Each
 * method maps to one POST path, resolved against the base URL of the Retrofit instance that
 * creates it, and returns a Call that callers enqueue to receive an ApiResponseClass
 * asynchronously. Every method sends the user token in a Token header and a per-request value in a
 * Secret header. Most methods are form-encoded and carry the whole request in a single details
 * field, while two are multipart and pair a details part with a file part.
 */
package app.pritabex.rewards.ApiCall;

import app.pritabex.rewards.Model.ApiResponseClass;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime through create(InterFaceApiData.class). The
 * interface holds no state, so the callers shown can create a fresh instance for every request.
 * Each method returns the same ApiResponseClass envelope, and callers decrypt its getEncryptData
 * value into their own model class.
 */
public interface InterFaceApiData {
    @FormUrlEncoded
    @POST("COMMANDER")
    Call<ApiResponseClass> getLogin(@Header("Token") String userToken, @Header("Secret") String secret,
                                    @Field("details") String details);

    /**
     * Every form-encoded method has this same shape, with only the path and method name differing.
     * Adding an endpoint therefore means copying one block and changing the annotation path and
     * the name.
     */
    @FormUrlEncoded
    @POST("TANK")
    Call<ApiResponseClass> getMainData(@Header("Token") String userToken, @Header("Secret") String secret,
                                       @Field("details") String details);

    /**
     * OfferScreenAsync uses this method to load a page of the offers list, sending plain JSON in
     * details.
     */
    @FormUrlEncoded
    @POST("SOLDIER")
    Call<ApiResponseClass> getTaskScreenData(@Header("Token") String userToken, @Header("Secret") String secret,
                                             @Field("details") String details);

    @FormUrlEncoded
    @POST("REFDVCV")
    Call<ApiResponseClass> paymentDetails(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);

    @FormUrlEncoded
    @POST("BRIGADE")
    Call<ApiResponseClass> getRedeemPoints(@Header("Token") String userToken, @Header("Secret") String secret,
                                           @Field("details") String details);

    @FormUrlEncoded
    @POST("VTDVDTF")
    Call<ApiResponseClass> getDailyLogin(@Header("Token") String userToken, @Header("Secret") String secret,
                                         @Field("details") String details);

    /**
     * InviteScreenAsync uses this method for the invite screen, sending plain JSON in details.
     */
    @FormUrlEncoded
    @POST("WARRIOR")
    Call<ApiResponseClass> getReferData(@Header("Token") String userToken, @Header("Secret") String secret,
                                        @Field("details") String details);

    @FormUrlEncoded
    @POST("UJTHGDFVCX")
    Call<ApiResponseClass> getWalletPoint(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);

    @FormUrlEncoded
    @POST("INFANTRY")
    Call<ApiResponseClass> getPointHistory(@Header("Token") String userToken, @Header("Secret") String secret,
                                           @Field("details") String details);

    @FormUrlEncoded
    @POST("FDCCSDFD")
    Call<ApiResponseClass> getPaymentStatus(@Header("Token") String userToken, @Header("Secret") String secret,
                                            @Field("details") String details);

    @FormUrlEncoded
    @POST("BATTLE")
    Call<ApiResponseClass> getUserProfile(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);

    @FormUrlEncoded
    @POST("LKIUJYHTGF")
    Call<ApiResponseClass> deleteAccount(@Header("Token") String userToken, @Header("Secret") String secret,
                                         @Field("details") String details);

    @FormUrlEncoded
    @POST("DRAGOON")
    Call<ApiResponseClass> getRewardData(@Header("Token") String userToken, @Header("Secret") String secret,
                                         @Field("details") String details);

    @FormUrlEncoded
    @POST("KUJYTHRGFDS")
    Call<ApiResponseClass> getSaveShareTask(@Header("Token") String userToken, @Header("Secret") String secret,
                                            @Field("details") String details);

    @FormUrlEncoded
    @POST("MARINE")
    Call<ApiResponseClass> getTaskInfo(@Header("Token") String userToken, @Header("Secret") String secret,
                                       @Field("details") String details);

    @FormUrlEncoded
    @POST("WERTYHGVB")
    Call<ApiResponseClass> getCaptchaScreen(@Header("Token") String userToken, @Header("Secret") String secret,
                                            @Field("details") String details);

    @FormUrlEncoded
    @POST("SNIPER")
    Call<ApiResponseClass> getSaveCaptcha(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);

    @FormUrlEncoded
    @POST("TYDHGFD")
    Call<ApiResponseClass> SaveQuickTask(@Header("Token") String userToken, @Header("Secret") String secret,
                                         @Field("details") String details);

    @FormUrlEncoded
    @POST("KJHYGFD")
    Call<ApiResponseClass> getWithdrawalType(@Header("Token") String userToken, @Header("Secret") String secret,
                                             @Field("details") String details);

    @FormUrlEncoded
    @POST("DIVISION")
    Call<ApiResponseClass> getWithdrawalSubType(@Header("Token") String userToken, @Header("Secret") String secret,
                                                @Field("details") String details);

    @FormUrlEncoded
    @POST("ERTYUGV")
    Call<ApiResponseClass> validateUpiId(@Header("Token") String userToken, @Header("Secret") String secret,
                                         @Field("details") String details);

    @FormUrlEncoded
    @POST("TAKLUUU")
    Call<ApiResponseClass> getMissingLetter(@Header("Token") String userToken, @Header("Secret") String secret,
                                            @Field("details") String details);

    @FormUrlEncoded
    @POST("TITI")
    Call<ApiResponseClass> saveMissingLetter(@Header("Token") String userToken, @Header("Secret") String secret,
                                             @Field("details") String details);

    @FormUrlEncoded
    @POST("TACTIC")
    Call<ApiResponseClass> saveDailyBonus(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);

    @FormUrlEncoded
    @POST("KJHTRFDCWED")
    Call<ApiResponseClass> getTicketDetails(@Header("Token") String userToken, @Header("Secret") String secret,
                                            @Field("details") String details);

    /**
     * In a multipart request, details must be a RequestBody that the caller builds, and its media
     * type goes out with the part. The file part has no name in its annotation, so the
     * MultipartBody.Part passed in must carry its own form-data name and filename.
     */
    @Multipart
    @POST("SEAL")
    Call<ApiResponseClass> submitFeedback(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Part("details") RequestBody details,
                                          @Part MultipartBody.Part file);

    /**
     * Has the same multipart shape and header contract as submitFeedback, but posts to a different
     * path.
     */
    @Multipart
    @POST("COMMANDO")
    Call<ApiResponseClass> taskImageUpload(@Header("Token") String userToken, @Header("Secret") String secret,
                                           @Part("details") RequestBody details,
                                           @Part MultipartBody.Part file);

    /**
     * Retrofit sends this path exactly as written, so its mixed-case spelling is part of the
     * route.
     */
    @FormUrlEncoded
    @POST("faqData")
    Call<ApiResponseClass> getFAQ(@Header("Token") String userToken, @Header("Secret") String secret,
                                  @Field("details") String details);

    /**
     * MobilePayAsync uses this method, and here details holds Aes_CipherClass.encode applied to
     * the encrypted JSON rather than plain text.
     */
    @FormUrlEncoded
    @POST("ATTYTRY")
    Call<ApiResponseClass> scanAndPay(@Header("Token") String userToken, @Header("Secret") String secret,
                                      @Field("details") String details);

    @FormUrlEncoded
    @POST("CHANDAMAMA")
    Call<ApiResponseClass> saveMatchAnimal(@Header("Token") String userToken, @Header("Secret") String secret,
                                           @Field("details") String details);

    /**
     * Forms a pair with saveMatchAnimal, and both use the common form-encoded shape with the
     * details field.
     */
    @FormUrlEncoded
    @POST("TINNTUUT")
    Call<ApiResponseClass> getMatchAnimal(@Header("Token") String userToken, @Header("Secret") String secret,
                                          @Field("details") String details);
}
