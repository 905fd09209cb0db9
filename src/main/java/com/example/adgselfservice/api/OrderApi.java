/*
 * Fetches the company's order count, a page of orders, or a single order from the configured host,
 * and stores the results locally through OrderRepository and the Order model. Each public method
 * can show a progress dialog, requires both a stored Host and a current Company, posts the company
 * id as JSON with the user's bearer token, and routes the body to a matching validator. GetCount
 * resets the paging state and records the total. Get reads OrderRepository's offset and limit to
 * request one page, clearing stored orders when the offset is 0. GetById replaces all stored
 * orders and order details with the single order returned.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.OrderDetail;
import com.example.adgselfservice.repositories.OrderRepository;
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
 * Esta clase se encarga de manejar las órdenes de compra.
 */
public class OrderApi extends Repository {

    /**
     * dialog only controls whether a progress dialog is shown; the request is sent either way.
     * runnable is called after a count has been stored.
     */
    public static void GetCount(boolean dialog, Runnable runnable, final String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();

            // Both a host and a company are needed because company_id goes in the body. If either
            // is missing, nothing is sent and the runnable isn't called.
            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                final Map<String, String> params = new HashMap<>();
                params.put("company_id", company.company_id);

                final JSONObject parameters = new JSONObject(params);

                final String url = host.local_host + "/api/order/count";
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetCountResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            // The token is read when Volley sends the request. A failure here,
                            // such as a missing user, is turned into AuthFailureError by the catch
                            // below.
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
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * On success, a body like {"error":false,"count":57} sets count to 57 and offset to 0, then
     * runs the runnable. If "count" is missing or null, paging is still reset to 0/0 and only the
     * dialog is hidden. Bodies without "error":false are reported as in the other validators.
     */
    private static void validateGetCountResponse(JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                                    ? "Datos inválidos!"
                                    : "Error inesperado!");

                final String message = (response.has("message")
                                    ? response.getString("message")
                                    : "Ha ocurrido un error inesperado.");

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {
                // Reset paging before applying the new count.
                OrderRepository.setCount(0);
                OrderRepository.setOffset(0);

                // has() alone would accept an explicit JSON null, which getInt rejects, so isNull
                // is checked as well.
                if (response.has("count") && !response.isNull("count")) {
                    OrderRepository.setCount(response.getInt("count"));

                    // The progress dialog is not hidden on this path; the runnable runs while it
                    // is still showing.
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
     * Requests one page using the paging state held in OrderRepository. GetCount resets the offset
     * to 0, and that makes the next Get replace stored orders instead of keeping them.
     */
    public static void Get(boolean dialog, Runnable runnable, final String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando pedidos", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();

            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                final Map<String, String> params = new HashMap<>();
                params.put("company_id", company.company_id);

                final JSONObject parameters = new JSONObject(params);

                // Offset and limit go into the path, e.g. offset 40 and limit 20 give
                // "<host>/api/order/get/40/20".
                final String url = host.local_host + "/api/order/get/" + OrderRepository.getOffset() + "/" + OrderRepository.getLimit();
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<String, String>();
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
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetResponse(JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                                    ? "Datos inválidos!"
                                    : "Error inesperado!");

                final String message = (response.has("message")
                                    ? response.getString("message")
                                    : "Ha ocurrido un error inesperado.");

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {
                // The first page (offset 0) clears stored orders so the list is rebuilt; later
                // pages skip the clear. The offset is read here but not advanced.
                if (OrderRepository.getOffset() == 0) {
                    Order.deleteAll();
                }

                if (response.has("data") && !response.isNull("data")) {
                    // Only fields marked with Gson's @Expose are read from each element; the rest
                    // keep their defaults.
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // The TypeToken keeps the ArrayList<Order> element type, which a plain class
                    // literal would lose to erasure.
                    ArrayList<Order> orders = gson.fromJson(response.getJSONArray("data").toString(), new TypeToken<ArrayList<Order>>(){}.getType());

                    Order.write(orders);

                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    // Without "data", the runnable is not called, and on the first page the stored
                    // orders have already been cleared.
                    hideProgressDialog();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * order_id is placed in the path, and the body also carries company_catalog_id alongside
     * company_id.
     */
    public static void GetById(boolean dialog, int order_id, Runnable runnable, final String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando pedido", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            Company company = UserRepository.getCompany();

            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                final Map<String, String> params = new HashMap<>();
                params.put("company_id", company.company_id);
                params.put("company_catalog_id", company.company_catalog_id);

                final JSONObject parameters = new JSONObject(params);

                // E.g. order_id 42 gives "<host>/api/order/get/42": the same prefix as the paged
                // route, but with one path segment after it instead of two.
                final String url = host.local_host + "/api/order/get/" + order_id;
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetByIdResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<String, String>();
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
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetByIdResponse(JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                        ? "Datos inválidos!"
                        : "Error inesperado!");

                final String message = (response.has("message")
                        ? response.getString("message")
                        : "Ha ocurrido un error inesperado.");

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {
                // Both tables are cleared before the data check, so a success without "data" still
                // leaves no stored orders or details.
                Order.deleteAll();
                OrderDetail.deleteAll();

                if (response.has("data") && !response.isNull("data")) {
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // Here "data" is a single object, not an array as in validateGetResponse.
                    Order order = gson.fromJson(response.getJSONObject("data").toString(), Order.class);

                    Order.write(order);

                    // As in the other order validators, the progress dialog is still showing when
                    // the runnable runs.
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

}
