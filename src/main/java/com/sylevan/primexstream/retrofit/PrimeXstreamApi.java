/*
 * Declares the Retrofit endpoints the app calls, each one naming a server script relative to the
 * base URL of the Retrofit instance that implements it. Most are form-encoded POSTs, so each
 * @Field name becomes a form key in the body. Responses are turned into User, CheckUserResponse or
 * SliderItemResponse objects by that instance's converter. Every method returns an unexecuted
 * Call, which the caller must enqueue or execute. Form keys are case-sensitive to the receiving
 * script, so "email" and "Email" are different keys.
 */
package com.sylevan.primexstream.retrofit;

import com.sylevan.primexstream.models.CheckUserResponse;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.startscreen.SliderItemResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrimeXstreamApi {

    /**
     * Sends the number under the lowercase key "phone"; the reply is read as a CheckUserResponse
     * rather than a User.
     */
    @FormUrlEncoded
    @POST("checkuser.php")
    Call<CheckUserResponse> checkUserExists(@Field("phone") String phoneNumber);

    @FormUrlEncoded
    @POST("register.php")
    Call<User> registerNewUser(@Field("phone") String phoneNumber,
                               @Field("email") String email,
                               @Field("password") String password);

    /**
     * Sends four fields. The current address goes under "exist_email", separate from the "email"
     * field.
     */
    @FormUrlEncoded
    @POST("update_register.php")
    Call<User> updayeRegisterNewUser(@Field("phone") String phone,
                               @Field("email") String email,
                               @Field("password") String password,
                               @Field("exist_email") String exist_email);

    /**
     * Uses the capitalized key "Email", unlike the lowercase "email" in the register calls.
     */
    @FormUrlEncoded
    @POST("fetch_user_detail.php")
    Call<User> getUserDetail(@Field("Email") String email);

    @FormUrlEncoded
    @POST("login.php")
    Call<User> userLoginDetails(@Field("Email") String email);

    /**
     * The only GET and the only call with no parameters; ImageSliderActivity uses it to fill the
     * start-screen slider.
     */
    @GET("get_demo_list.php")
    Call<SliderItemResponse> getDemoList();

    /**
     * The int is written into the form body as decimal text, so 5 is sent as Scratch_Card=5.
     */
    @FormUrlEncoded
    @POST("credit_scratch_card.php")
    Call<User> creditScratchCard(@Field("Email") String email,
                                  @Field("Scratch_Card") int scratch_card);

    @FormUrlEncoded
    @POST("credit_referal_amount.php")
    Call<User> creditReferalAmount(@Field("Email") String email,
                                 @Field("Scratch_Card") int scratch_card);

    /**
     * Sends three int counters together with the email in one form body.
     */
    @FormUrlEncoded
    @POST("credit_user_reward.php")
    Call<User> creditUserReward(@Field("Email") String email,
                                @Field("Scratch_Card") int scratch_card,
                                @Field("Wallet") int wallet,
                                @Field("Total_Reward") int total_reward);

    @FormUrlEncoded
    @POST("get_referal_detail_by_email.php")
    Call<User> getReferalDetailByEmail(@Field("Email") String email);

    @FormUrlEncoded
    @POST("update_website_time.php")
    Call<User> updateWebsiteTime(@Field("Email") String email,
                                  @Field("Website") String website,
                                  @Field("Time") String time);

    @FormUrlEncoded
    @POST("get_website_time.php")
    Call<User> getWebsiteTime(@Field("Email") String email,
                                 @Field("Website") String website);

    /**
     * Sends two ints and a number string under the keys "Wallet", "Paytm" and "Paytm_Number".
     */
    @FormUrlEncoded
    @POST("redeem.php")
    Call<User> updateWalletRedeem(@Field("Email") String email,
                                  @Field("Wallet") int wallet,
                                  @Field("Paytm") int paytm,
                                  @Field("Paytm_Number") String paytm_number);

    /**
     * Profile fields use lowercase keys, and the picture is sent as a plain string field.
     */
    @FormUrlEncoded
    @POST("update_user_profile.php")
    Call<User> updateUserProfile(@Field("name") String name,
                                 @Field("email") String email,
                                 @Field("date_of_birth") String date_of_birth,
                                 @Field("profile_picture") String profile_picture);
}
