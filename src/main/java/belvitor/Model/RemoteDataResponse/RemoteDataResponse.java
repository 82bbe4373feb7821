/*
 * Gson root for remote_data, a list of entries that each carry only a name; null when absent.
 */
package belvitor.Model.RemoteDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteDataResponse {

    @SerializedName("remote_data")
    @Expose
    private List<RemoteDatum> remoteData = null;

    public List<RemoteDatum> getRemoteData() {
        return remoteData;
    }
}
