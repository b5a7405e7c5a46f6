// Stand-in for a remote-service internal that SolveTask names: a service with a message queue.
package remote;

public class Service {
    public static int mode;
    public final MessageQueue queue = new MessageQueue();
}
