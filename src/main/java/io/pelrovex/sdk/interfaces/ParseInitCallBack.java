/*
 * Receives an init parse outcome: SDK keys with a site URL, or a failure response.
 */
package io.pelrovex.sdk.interfaces;

import io.pelrovex.sdk.Model.BaseResponse;
import io.pelrovex.sdk.Model.SDKKeys;

public interface ParseInitCallBack {

    void onSuccess(SDKKeys sdkKeys, String siteurl);

    void onFailure(BaseResponse failureResponse);

}
