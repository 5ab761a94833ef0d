/*
 * Stand-in for the messaging channel to Google Play services, which registers the app for push messages with Google's
 * servers; neither can be had here. It takes the place of the served class of this name (play-services-cloud-messaging),
 * which fails with MISSING_INSTANCEID_SERVICE without Play services. A registration request is answered with a new
 * token made on this machine from the request's installation id, under the key that the caller (firebase-iid's GmsRpc)
 * reads.
 */
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class Rpc {

    public Rpc(Context context) {
    }

    public Task<Bundle> send(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("registration_id", request.getString("appid") + ":" + UUID.randomUUID());
        return Tasks.forResult(answer);
    }
}
