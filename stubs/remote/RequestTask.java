// Stand-in for a remote-service request task: hands the data to the listener.
package remote;

public final class RequestTask implements Runnable {
    private final RequestData data;
    private final ResultListener listener;

    public RequestTask(Message message, RequestData data, ResultListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(data);
    }
}
