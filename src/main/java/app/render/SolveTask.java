/*
 * Runnable that passes a request to the session host's service queue: run obtains a Message from
 * that queue and sends it with code 1017, together with a RequestTask built from the message, the
 * request data and the result listener given to the constructor.
 */
package app.render;

import remote.Flags;
import remote.Message;
import remote.MessageQueue;
import remote.RequestData;
import remote.RequestTask;
import remote.ResultListener;
import remote.Service;
import remote.Session;
import remote.SessionHost;

public final class SolveTask implements Runnable {

    public Session session;
    public RequestData pData;
    public ResultListener pListener;

    @Override
    public final void run() {
        Session session = this.session;
        RequestData pData = this.pData;
        ResultListener pListener = this.pListener;
        int flag = Flags.value;
        // session.host is cast to SessionHost, so run throws ClassCastException for any other host
        // type.
        SessionHost host = (SessionHost) session.host;
        int mode = Service.mode;
        MessageQueue queue = host.service.queue;
        Message message = queue.obtainMessage();
        queue.send(message, 1017, new RequestTask(message, pData, pListener));
    }

    public SolveTask(Session session, RequestData pData, ResultListener pListener) {
        this.session = session;
        this.pData = pData;
        this.pListener = pListener;
    }
}
