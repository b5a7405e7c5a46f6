// Stand-in for a remote-service message queue: sending runs the message's task at once.
package remote;

public class MessageQueue {
    public Message obtainMessage() {
        return new Message();
    }

    public void send(Message message, int what, Runnable task) {
        message.what = what;
        message.task = task;
        task.run();
    }
}
