package net.melsafen.jhub.util;

import android.os.AsyncTask;

import java.util.List;

import net.melsafen.jhub.json.SonSuccess;

/**
 * Runs a store call in the background. On the main thread the reply's warnings go to onWarnings
 * (null clears them), then a reply without an error code (null or 0) goes to onSuccess and any
 * other to onFailure. A cancelled task reports nothing.
 */
public abstract class ApiTask<Params, Progress, Result extends SonSuccess> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected final void onPostExecute(Result result) {
        if (result == null) {
            return;
        }
        onWarnings(result.getWarnings());
        if (result.getErrorCode() == null || result.getErrorCode() == 0) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    protected abstract void onSuccess(Result result);

    protected abstract void onFailure(Result result);

    protected void onWarnings(List<String> warnings) {
    }
}
