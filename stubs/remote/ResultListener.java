// Stand-in for a remote-service result listener.
package remote;

public interface ResultListener {
    void onResult(RequestData data);
}
