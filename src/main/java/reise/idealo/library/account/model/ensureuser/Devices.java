package reise.idealo.library.account.model.ensureuser;

import java.util.ArrayList;

import reise.idealo.library.account.model.Links;

/**
 * The user's device collection: the link to post new devices to and the embedded devices.
 */
public class Devices {
    private Links _links;
    private ArrayList<Device> _embedded = new ArrayList<>();

    public Links get_links() {
        return _links;
    }

    public ArrayList<Device> get_embedded() {
        if (_embedded == null) {
            _embedded = new ArrayList<>();
        }
        return _embedded;
    }

    /**
     * The apps of all devices, in device order.
     */
    public ArrayList<App> getApps() {
        ArrayList<App> apps = new ArrayList<>();
        for (Device device : get_embedded()) {
            apps.addAll(device.getApps().get_embedded());
        }
        return apps;
    }
}
