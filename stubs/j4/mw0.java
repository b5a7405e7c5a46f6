// Stand-in for an ads SDK internal ad task (obfuscated j4.mw0) that TaskRunnable kind 1 reports.
package j4;

import java.util.ArrayList;
import java.util.List;

public class mw0 {
    public final Reporter a = new Reporter();
    public final Info b = new Info();
    public final aw0 d = new aw0();

    public static final class Info {
        public String f;
    }

    public static final class Reporter {
        public final List<String> reports = new ArrayList<>();

        public void p(String adId, String state, boolean displayId) {
            reports.add(adId + ":" + state + ":" + displayId);
        }
    }
}
