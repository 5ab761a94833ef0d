package reise.idealo.library.account.model.ensureuser;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import de.zalmebex.android.reise.utils.Installation;
import reise.idealo.library.account.model.Links;

/**
 * One of the user's devices, with the apps registered under it.
 */
public class Device {
    private Links _links;
    private String deviceId;
    private String name;
    private String operatingSystem;
    private Apps apps;

    /**
     * This device, identified by the app's installation id.
     */
    public static Device createLocalDevice(Context context) {
        Device device = new Device();
        device.deviceId = Installation.id(context);
        device.name = Build.MODEL;
        device.operatingSystem = "Android " + Build.VERSION.RELEASE;
        return device;
    }

    /**
     * Devices are the same when their ids are.
     */
    public static boolean sameDevices(Device first, Device second) {
        return first.deviceId != null && first.deviceId.equals(second.deviceId);
    }

    public static String createDeviceObject(Device device) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", device.deviceId);
        jsonObject.addProperty("name", device.name);
        jsonObject.addProperty("operatingSystem", device.operatingSystem);
        return jsonObject.toString();
    }

    public Links get_links() {
        return _links;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }

    public Apps getApps() {
        if (apps == null) {
            apps = new Apps();
        }
        return apps;
    }

    @Override
    public String toString() {
        return "Device{_links=" + _links + ", deviceId='" + deviceId + "', name='" + name + "', operatingSystem='" + operatingSystem + "'}";
    }

    /**
     * The app collection of a device: the link to post new apps to and the embedded apps.
     */
    public static class Apps {
        private Links _links;
        private ArrayList<App> _embedded = new ArrayList<>();

        public Links get_links() {
            return _links;
        }

        public ArrayList<App> get_embedded() {
            if (_embedded == null) {
                _embedded = new ArrayList<>();
            }
            return _embedded;
        }
    }
}
