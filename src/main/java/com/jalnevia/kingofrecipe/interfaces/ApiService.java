/*
 * Declares the Retrofit calls to the recipe backend. Each is a form-encoded POST to a path
 * relative to the client's base URL, and each returns a Call that has not run yet, whose body is
 * parsed into one of the model response classes. Every call except the security check carries
 * api_key. The categories, sub-categories, recipe details and favourites calls also carry
 * language_id.
 */
package com.jalnevia.kingofrecipe.interfaces;

import com.jalnevia.kingofrecipe.model.FavListResponse;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.jalnevia.kingofrecipe.model.LanguageResponse;
import com.jalnevia.kingofrecipe.model.RecipeResponse;
import com.jalnevia.kingofrecipe.model.SecurityResponse;
import com.jalnevia.kingofrecipe.model.VersionResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls; every value is sent as a form field.
 */
public interface ApiService {

    /**
     * This is the only call keyed by security_key instead of api_key.
     */
    @FormUrlEncoded
    @POST("check_security")
    Call<SecurityResponse> checkSecurity(@Field("security_key") String securityKey);

    @FormUrlEncoded
    @POST("languages")
    Call<LanguageResponse> getLanguages(@Field("api_key") String apiKey);

    @FormUrlEncoded
    @POST("categories")
    Call<ItemResponse> getCategories(@Field("api_key") String apiKey, @Field("language_id") String languageId);

    /**
     * Narrows the results by category_id as well as by language.
     */
    @FormUrlEncoded
    @POST("sub_categories")
    Call<ItemResponse> getSubCategories(@Field("api_key") String apiKey, @Field("language_id") String languageId,
                                        @Field("category_id") String categoryId);

    @FormUrlEncoded
    @POST("recipe_details")
    Call<RecipeResponse> getRecipeDetails(@Field("api_key") String apiKey, @Field("language_id") String languageId,
                                          @Field("recipe_id") String recipeId);

    /**
     * favList is a JSON array of id strings, as NetworkUtils.toJson builds it, and page is sent as
     * a string.
     */
    @FormUrlEncoded
    @POST("fav_list")
    Call<FavListResponse> getFavList(@Field("api_key") String apiKey, @Field("language_id") String languageId,
                                     @Field("fav_list") String favList, @Field("page") String page);

    @FormUrlEncoded
    @POST("version")
    Call<VersionResponse> getVersion(@Field("api_key") String apiKey);
}
