/*
 * Asks the billing service for details of the requested products in batches of at most 20 IDs and
 * parses each returned JSON string into ProductDetailsInfo. A single BillingResult and the
 * collected list go to the listener once, after all batches or at the first failure. Details from
 * batches already parsed are kept and delivered even when a later batch fails.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsFetcher implements Callable {
    public final BillingServiceClient client;
    public final ProductDetailsParams request;
    public final ProductDetailsListener listener;

    public SkuDetailsFetcher(BillingServiceClient client, ProductDetailsParams request, ListenerAdapter listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingServiceClient client = this.client;
        ProductDetailsParams request = this.request;
        ProductDetailsListener listener = this.listener;
        ArrayList<ProductDetailsInfo> detailsList = new ArrayList<>();
        // Remains 0 only if every batch succeeds, in which case the debug message is the empty
        // string.
        int responseCode = 0;
        // The first product's type is used for every batch, and an empty product list fails here
        // with an index error before any request.
        String type = ((ProductDetailsParams.Product) request.products.get(0)).productType;
        List list2 = request.products;
        int size = list2.size();
        int skuId = 0;
        String val;
        while (true) {
            if (skuId >= size) {
                val = "";
                break;
            }
            // Batch bounds, e.g. for 45 products: [0,20), [20,40), then [40,45), where end is
            // clamped to size.
            int next = skuId + 20;
            int end = next > size ? size : next;
            ArrayList arrayList = new ArrayList<>(list2.subList(skuId, end));
            ArrayList<String> arrayList2 = new ArrayList<>();
            int size2 = arrayList.size();
            for (int j = 0; j < size2; j++) {
                arrayList2.add(((ProductDetailsParams.Product) arrayList.get(j)).productId);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", arrayList2);
            bundle.putString("playBillingLibraryVersion", client.libraryVersion);
            // Any break out of this block reports an error (code 6)
            failed: {
                Bundle response;
                try {
                    response = client.service.getSkuDetails(client.context.getPackageName(), type, bundle, BillingUtils.createExtraParams(client.libraryVersion, arrayList));
                } catch (Exception e) {
                    val = "An internal error occurred.";
                    break failed;
                }
                if (response == null) {
                    responseCode = 4;
                    val = "Item is unavailable for purchase.";
                    // A null response ends all batches with code 4.
                    break;
                }
                if (response.containsKey("DETAILS_LIST")) {
                    ArrayList<String> stringArrayList = response.getStringArrayList("DETAILS_LIST");
                    if (stringArrayList != null) {
                        for (int k = 0; k < stringArrayList.size(); k++) {
                            String json = stringArrayList.get(k);
                            // Set before parsing so a JSONException reports this message; later
                            // batches or the final exit overwrite it on success.
                            val = "Error trying to decode SkuDetails.";
                            ProductDetailsInfo details;
                            try {
                                details = new ProductDetailsInfo(json);
                            } catch (JSONException e) {
                                break failed;
                            }
                            BillingUtils.logVerbose("BillingClient", "Got product details: ".concat(details.toString()));
                            detailsList.add(details);
                        }
                        // Only a batch whose details all parsed moves on to the next 20 IDs.
                        skuId = next;
                        continue;
                    }
                    responseCode = 4;
                    val = "Item is unavailable for purchase.";
                    break;
                }
                // Without DETAILS_LIST, the response's own code and message are used. A nonzero
                // code ends the loop with that code, and a zero code still falls through to code
                // 6.
                responseCode = BillingUtils.getResponseCode(response, "BillingClient");
                val = BillingUtils.getDebugMessage(response, "BillingClient");
                if (responseCode != 0) {
                    break;
                }
            }
            responseCode = 6;
            break;
        }
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = val;
        // The listener is called exactly once per call, with whatever details were gathered so
        // far.
        listener.onProductDetailsResponse(result, detailsList);
        return null;
    }
}
