// Stand-in for a remote-service request's data.
package remote;

public class RequestData {
}
