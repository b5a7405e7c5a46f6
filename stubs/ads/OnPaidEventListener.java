// Stand-in for the ads SDK's paid-event listener.
package ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
