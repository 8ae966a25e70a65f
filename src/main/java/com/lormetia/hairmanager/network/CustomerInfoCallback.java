/*
 * Turns a response listing changed customer sids into a second request for those customers'
 * records. The wrapped callback receives only one final answer: the raw result if parsing fails, a
 * synthetic status-1 reply if there are no sids, or otherwise the outcome of the follow-up
 * request.
 */
package com.lormetia.hairmanager.network;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.http.CachedHttpRequest;
import com.dalbeto.json.JsonResponse;

import java.util.ArrayList;
import java.util.Map;

final class CustomerInfoCallback implements HttpResultCallback {
    final HttpResultCallback callback;

    CustomerInfoCallback(HttpResultCallback callback){
        this.callback=callback;
    }

    @Override

    public void onSuccess(Map<String, String> map_head, String result, byte[] bytes_result) {
        ArrayList<String> list=new ArrayList<>();
        // An empty return from parseCustomChangeSids means parsing succeeded and list has been
        // filled; any other return sends the original result through unchanged below.
        if(ResponseParser.parseCustomChangeSids(result, list).equals("")){
            if(list.size()==0){
                // With nothing to fetch, the callback still gets a success, so callers do not have
                // to handle a missing reply.
                callback.onSuccess(map_head, "{\"status\":1}",bytes_result);
            }else{
                CachedHttpRequest mft_request=new CachedHttpRequest();
                mft_request.configure("post",
                        HairApi.getMftApiUrl());

                // Joins the sids with commas, so ["12","34"] becomes "12,34" for the "sid" field.
                StringBuilder sidstr=new StringBuilder();
                for(int i=0;i<list.size();i++){
                    if(i!=0){
                        sidstr.append(",");
                    }
                    sidstr.append(list.get(i));
                }
                JsonResponse data=new JsonResponse();
                data.put("action", "table_list_get");
                data.put("sid", sidstr.toString());
                data.put("table_name", "Fx_CustomerInfo");

                // The JSON request is URL-encoded into the vars form field. Passing callback
                // straight to execute means the follow-up response, or its failure, goes directly
                // to the caller.
                mft_request.setBody("version=v2&vars=" +
                        JKConvert.toURL(data.toJsonString()));
                mft_request.execute(callback);
            }
        }else{
            callback.onSuccess(map_head, result,bytes_result);
        }
    }

    @Override
    public void onFailure(int errorcode) {
        callback.onFailure(errorcode);
    }
}
