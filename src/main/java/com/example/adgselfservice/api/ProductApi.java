/*
 * Fetches product data from the server stored by Host.read and saves it locally: a total count,
 * one page by offset and limit, a filtered search count and page, and a single product by code.
 * Each public method can show a progress dialog, then builds a JSON request that carries a bearer
 * token, tags it with TAG and queues it on a new BaseVolley. The matching private validate method
 * parses the reply. The count methods reset ProductRepository's count and offset to 0, and the
 * page methods read that offset and limit. A page with offset 0 first wipes stored products, so a
 * count call should come before the first page, and later pages add to what is stored. On success
 * the handlers run runnable without hiding the progress dialog, so the caller's next step must
 * move on or close it.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.UnitDetail;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Progress dialog helpers, getActivity and the static baseVolley field are not declared here and
 * come from Repository, so all methods in this class share one baseVolley reference.
 */
public class ProductApi extends Repository {

    /**
     * Asks the server for the total product count and stores it with the offset reset to 0, so
     * paging through Get starts from the first page. Nothing is sent and no callback runs when no
     * host is stored; the progress dialog is then hidden.
     */
    public static void GetCount(boolean dialog, final Runnable runnable, String TAG) {

        // Any exception while building or queuing the request, such as getActivity or Host.read
        // failing, ends in an "Error inesperado!" dialog and is not thrown to the caller.
        try {

            // The dialog is shown before the host check, so the no-host branch below has to hide
            // it again.
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();

            if (host != null) {

                // Each call replaces the shared baseVolley with a new instance, and the request
                // built below is queued on that instance.
                baseVolley = new BaseVolley();
                // The path begins with "/", so local_host is expected to have no trailing slash;
                // otherwise the URL gets a double slash.
                String url = host.local_host + "/api/product/get/count";

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.GET,
                                url,
                                new JSONObject(),
                                response -> validateGetCountResponse(response, runnable),
                                error -> {
                                    // A network or HTTP failure hides the dialog and passes the
                                    // VolleyError to VolleyErrorMsg; runnable is not called.
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            // Volley calls getHeaders when it sends the request, so the token is
                            // read from UserRepository at send time, not when the request is
                            // queued. A failure here, such as no stored user, becomes an
                            // AuthFailureError, which Volley delivers to the error listener above.
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                // The tag lets whoever holds the Volley queue find or cancel this request by TAG.
                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
                // With no stored host, the only visible effect is that the dialog closes; no
                // message is shown and no callback runs.
                hideProgressDialog();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Only a reply with an explicit boolean "error": false counts as success. A missing "error"
     * key is treated the same as "error": true, and a non-boolean value makes getBoolean throw
     * into the catch. For example, {"error":false,"count":42} stores count 42 and offset 0, then
     * runs runnable.
     */
    private static void validateGetCountResponse(JSONObject response, Runnable runnable) {

        try {

            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                // The title depends only on whether "message" is present: {"message":"x"} gives
                // "Datos inválidos!" with text x, and {} gives "Error inesperado!" with the
                // generic text.
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {

                // Count is cleared before "count" is read, so a success reply without a usable
                // count leaves it at 0 rather than at the previous value.
                ProductRepository.setCount(0);
                ProductRepository.setOffset(0);

                // A missing or JSON-null "count" closes the dialog without running runnable, so
                // the caller gets no signal to continue.
                if (response.has("count") && !response.isNull("count")) {

                    ProductRepository.setCount(response.getInt("count"));

                    if (runnable != null) {
                        runnable.run();
                    }

                } else {

                    hideProgressDialog();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Downloads one page of products at the offset and limit currently held by ProductRepository.
     * Neither this method nor its handler changes the offset, so moving to the next page is up to
     * the caller between calls.
     */
    public static void Get(boolean dialog, final Runnable runnable, String TAG) {

        try {

            if (dialog) {
                showProgressDialog("Sincronizando productos", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();

            if (host != null) {

                baseVolley = new BaseVolley();
                // Offset and limit go in the path; for example, offset 40 and limit 20 give
                // "/api/product/get/40/20".
                String url = host.local_host + "/api/product/get/" + ProductRepository.getOffset() + "/" + ProductRepository.getLimit();

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.GET,
                                url,
                                new JSONObject(),
                                response -> validateGetResponse(response, runnable),
                                error -> {
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
                hideProgressDialog();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetResponse(JSONObject response, Runnable runnable) {

        try {

            // Success is decided the same way as for the count: only an explicit "error": false
            // passes.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {

                // Offset 0 marks the first page, so every stored product is deleted and the new
                // download replaces them instead of duplicating them. The delete happens before
                // "data" is checked, so a first-page reply without data still leaves the table
                // empty.
                if (ProductRepository.getOffset() == 0) {
                    Product.deleteAll();
                }

                if (response.has("data") && !response.isNull("data")) {

                    // Gson fills only the Product fields marked with @Expose; all other fields
                    // keep their defaults.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    // If "data" is present but is not an array, getJSONArray throws and the reply
                    // ends in the catch's error dialog.
                    ArrayList<Product> products = gson.fromJson(
                            response.getJSONArray("data").toString(),
                            new TypeToken<ArrayList<Product>>() {
                            }.getType()
                    );

                    // Later pages reach this point without a delete, so each page is added to the
                    // rows already stored.
                    Product.write(products);

                    if (runnable != null) {
                        runnable.run();
                    }

                } else {

                    hideProgressDialog();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Counts the products that match a filter. The body sends criteria, classification_code, the
     * stored company's company_catalog_id, and favorites as a string. Every failure path that
     * reaches the callbacks runs runnableNegative.
     */
    public static void GetSearchCount(boolean dialog, String criteria, String category_code, int favorites, final Runnable runnable, final Runnable runnableNegative, String TAG) {

        try {

            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();
            final Company company = UserRepository.getCompany();

            // A company is required as well as a host, because its catalog id is part of the
            // filter.
            if (host != null && company != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("criteria", criteria);
                params.put("classification_code", category_code);
                params.put("company_catalog_id", company.company_catalog_id);
                // favorites is sent as text; for example, 1 becomes "1".
                params.put("favorites", String.valueOf(favorites));

                JSONObject jsonObject = new JSONObject(params);

                String url = host.local_host + "/api/product/search/count";

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.POST,
                                url,
                                jsonObject,
                                response -> validateGetSearchCountResponse(response, runnable, runnableNegative),
                                error -> {
                                    // On a network error, runnableNegative runs before the dialog
                                    // closes and the Volley error is shown.
                                    if (runnableNegative != null) {
                                        runnableNegative.run();
                                    }
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
                hideProgressDialog();
                // A missing host or company also counts as a failure for the caller, not just a
                // closed dialog.
                if (runnableNegative != null) runnableNegative.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetSearchCountResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {

        try {

            // The error rule is the same as for the other handlers; here the error dialog is shown
            // first, and then runnableNegative runs.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }

            } else {

                // Search counts use the same ProductRepository count and offset as GetCount, so a
                // search count replaces the unfiltered total and restarts paging at 0.
                ProductRepository.setCount(0);
                ProductRepository.setOffset(0);

                if (response.has("count") && !response.isNull("count")) {

                    ProductRepository.setCount(response.getInt("count"));

                    if (runnable != null) {
                        runnable.run();
                    }

                } else {

                    // A success reply without a count runs neither callback.
                    hideProgressDialog();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Fetches one page of filtered products. The body holds the same filter fields as
     * GetSearchCount plus offset and limit as strings, so GetSearchCount should run first to reset
     * the offset.
     */
    public static void Search(boolean dialog, String criteria, String category_code, int favorites, final Runnable runnable, final Runnable runnableNegative, String TAG) {

        try {

            if (dialog) {
                showProgressDialog("Sincronizando productos", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();
            final Company company = UserRepository.getCompany();

            if (host != null && company != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                // For example, offset 20 and limit 20 are sent as "20" and "20" in the body, not
                // in the URL.
                params.put("offset", String.valueOf(ProductRepository.getOffset()));
                params.put("limit", String.valueOf(ProductRepository.getLimit()));
                params.put("criteria", criteria);
                params.put("classification_code", category_code);
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("favorites", String.valueOf(favorites));

                JSONObject jsonObject = new JSONObject(params);

                String url = host.local_host + "/api/product/search";

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.POST,
                                url,
                                jsonObject,
                                response -> validateSearchResponse(response, runnable, runnableNegative),
                                error -> {
                                    if (runnableNegative != null) {
                                        runnableNegative.run();
                                    }
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateSearchResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {

        try {

            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }

            } else {

                // The first search page clears UnitDetail rows as well as products, unlike Get,
                // which clears products only.
                if (ProductRepository.getOffset() == 0) {

                    Product.deleteAll();
                    UnitDetail.deleteAll();
                }

                // Later pages are added to the stored products, as in Get.
                if (response.has("data") && !response.isNull("data")) {

                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    ArrayList<Product> products = gson.fromJson(
                            response.getJSONArray("data").toString(),
                            new TypeToken<ArrayList<Product>>() {
                            }.getType()
                    );

                    Product.write(products);

                    if (runnable != null) {
                        runnable.run();
                    }

                } else {

                    hideProgressDialog();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Looks up a single product by product_code in the stored company's catalog.
     */
    public static void GetByCode(String product_code, boolean dialog, final Runnable runnable, final Runnable runnableNegative, String TAG) {

        try {

            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();
            final Company company = UserRepository.getCompany();

            if (host != null && company != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);
                // Only the catalog id and the code are sent; unlike the search calls, there are no
                // paging or filter fields.
                params.put("product_code", product_code);

                JSONObject jsonObject = new JSONObject(params);

                String url = host.local_host + "/api/product/search/bycode";

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.POST,
                                url,
                                jsonObject,
                                response -> validateGetByCodeResponse(response, runnable, runnableNegative),
                                error -> {
                                    if (runnableNegative != null) {
                                        runnableNegative.run();
                                    }
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetByCodeResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {

        try {

            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }

            } else {

                // Products and unit details are cleared whatever the offset is, so after a
                // successful lookup the store holds only the found product. After a reply with no
                // "product", the store is empty.
                Product.deleteAll();
                UnitDetail.deleteAll();

                if (response.has("product") && !response.isNull("product")) {

                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    // The reply carries a single object under "product", not an array, so it is
                    // parsed straight to Product.
                    Product product = gson.fromJson(response.getJSONObject("product").toString(), Product.class);
                    Product.write(product);

                    if (runnable != null) {
                        runnable.run();
                    }

                } else {

                    // No product was found: the tables are already empty, the dialog closes, and
                    // neither callback runs.
                    hideProgressDialog();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

}
