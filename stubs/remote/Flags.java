// Stand-in for a remote-service internal that SolveTask names; unused by the app.
package remote;

public final class Flags {
    public static int value;
}
