// Stand-in for a remote-service message.
package remote;

public class Message {
    public int what;
    public Runnable task;
}
