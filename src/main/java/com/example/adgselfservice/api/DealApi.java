/*
 * Loads deals for the current user's company from the stored host: a single deal with its product
 * and unit detail, the total deal count, or one page of deals chosen by offset and limit. Each
 * public method shows an optional progress dialog and sends an authenticated POST whose body
 * carries company_catalog_id. It then hands the reply to a matching private validate method. Those
 * methods replace or extend the local Deal, DealDetail, Product and UnitDetail stores and
 * DealRepository's count and offset. Paging depends on call order: GetCount resets the offset to
 * 0, and Get clears stored deals only at offset 0, so later pages append.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.DealDetail;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.UnitDetail;
import com.example.adgselfservice.repositories.DealRepository;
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

public class DealApi extends Repository {
    /**
     * Fetches one deal with its product and unit detail. Nothing is sent when the host or company
     * is missing; then the dialog is hidden and runnableNegative runs.
     */
    public static void GetById(int deal_id, boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();
            // Both a host and a company are needed because the request body is built from
            // company.company_catalog_id.
            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);

                // The body is a one-key JSON object, for example {"company_catalog_id":"7"} when
                // the company's id is "7".
                JSONObject parameters = new JSONObject(params);
                // deal_id 42 gives local_host + "/api/deal/get/42"; Get uses the same prefix with
                // two more segments for paging.
                String url = host.local_host + "/api/deal/get/" + deal_id;

                // On a network error runnableNegative runs first, then the dialog is hidden and
                // VolleyErrorMsg reports the error.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetByIdResponse(response, runnable, runnableNegative), error -> {
                    if (runnableNegative != null) {
                        runnableNegative.run();
                    }

                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(error, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();

                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            // If no user is stored, reading api_token throws; the catch wraps it
                            // in AuthFailureError so Volley treats it as a failed request.
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception e) {
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }
                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetByIdResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            // The "error" key must be present and read as false; anything else, including a
            // missing key, is handled as a server error.
            if (response.has("error") && !(response.has("error") ? response.getBoolean("error") : false)) {
                // All four stores are emptied before parsing, so afterwards only the fetched deal,
                // its product and its unit detail remain. If "deal" is absent, they all stay empty
                // and only the dialog is hidden.
                Deal.deleteAll();
                DealDetail.deleteAll();

                Product.deleteAll();

                UnitDetail.deleteAll();

                if (response.has("deal") && !response.isNull("deal")) {
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    Deal deal = gson.fromJson(response.getJSONObject("deal").toString(), Deal.class);
                    Deal.write(deal);

                    // The product and unit detail come from the same deal object, filled by Gson
                    // from its nested JSON through @Expose fields.
                    Product.write(deal.product);
                    UnitDetail.write(deal.unit_detail);

                    // runnable runs without the dialog being hidden here.
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Asks /api/deal/count for the company's total number of deals; the result is stored in
     * DealRepository rather than passed to runnable.
     */
    public static void GetCount(boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();
            // This has the same precondition as GetById: without a host and a company, only the
            // dialog is hidden and runnableNegative runs.
            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);

                JSONObject parameters = new JSONObject(params);
                String url = host.local_host + "/api/deal/count";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetCountResponse(response, runnable, runnableNegative), error -> {
                    if (runnableNegative != null) {
                        runnableNegative.run();
                    }

                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(error, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();

                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception e) {
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }
                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetCountResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            if (response.has("error") && !(response.has("error") ? response.getBoolean("error") : false)) {
                // Count and offset are reset before the reply is read, so any success reply
                // restarts paging at offset 0. If "count" is missing, the count stays 0, the
                // dialog is hidden and runnable is not called.
                DealRepository.setCount(0);
                DealRepository.setOffset(0);

                if (response.has("count") && !response.isNull("count")) {
                    // org.json's getInt also accepts numeric strings such as "15"; a non-numeric
                    // value throws into the catch below.
                    DealRepository.setCount(response.getInt("count"));

                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                // With a "message" key the server's text is shown under "Datos inválidos!";
                // otherwise the generic title and text are used.
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Fetches one page of deals using DealRepository's offset and limit at call time. This class
     * sets the offset only to 0, in validateGetCountResponse.
     */
    public static void Get(boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando ofertas", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();
            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);

                JSONObject parameters = new JSONObject(params);
                // With offset 20 and limit 10 the URL is local_host + "/api/deal/get/20/10".
                String url = host.local_host + "/api/deal/get/" + DealRepository.getOffset() + "/" + DealRepository.getLimit();

                // The reply goes to validateGetResponse below, not to GetById's handler, even
                // though both URLs start with /api/deal/get/.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetResponse(response, runnable, runnableNegative), error -> {
                    if (runnableNegative != null) {
                        runnableNegative.run();
                    }

                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(error, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();

                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception e) {
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }
                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            if (response.has("error") && !(response.has("error") ? response.getBoolean("error") : false)) {
                // Only the first page, at offset 0, clears Deal and DealDetail; later pages write
                // on top of the stored rows, so deals from earlier pages are kept.
                if (DealRepository.getOffset() == 0) {
                    Deal.deleteAll();
                    DealDetail.deleteAll();
                }

                if (response.has("data") && !response.isNull("data")) {
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    // "data" must be a JSON array; if it is an object or any other type,
                    // getJSONArray throws into the catch.
                    ArrayList<Deal> deals = gson.fromJson(response.getJSONArray("data").toString(), new TypeToken<ArrayList<Deal>>() {}.getType());
                    // An empty array is still passed to Deal.write and then runnable runs; no
                    // separate empty-list case is handled here.
                    Deal.write(deals);

                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                // The dialog is hidden and the message shown before runnableNegative runs, which
                // is the reverse of the error listener's order.
                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            }
        } catch (Exception ex) {
            // The catch shows the exception message only; it does not hide the progress dialog or
            // run runnableNegative.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }
}
