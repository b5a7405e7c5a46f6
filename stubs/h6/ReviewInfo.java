// Stand-in for the in-app review SDK's ReviewInfo: leave to launch one review flow.
package h6;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
