// Stand-in for a remote-service internal that SolveTask names: a session and its host.
package remote;

public class Session {
    public Object host;
}
