// Stand-in for a remote-service internal that SolveTask names: the host of a session.
package remote;

public class SessionHost {
    public final Service service = new Service();
}
