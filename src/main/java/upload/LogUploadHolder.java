package upload;

import com.velravia.net.LogUploadDispatcher;
import com.velravia.net.Network;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import logrequest.LogRequest;

/**
 * The stats SDK's upload queue: the pending requests, their sequence numbers, and the dispatcher
 * threads that send them through the network.
 */
public class LogUploadHolder {
    private static final int DISPATCHER_COUNT = 4;

    public final Set<LogRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final LinkedBlockingQueue<LogRequest> queue = new LinkedBlockingQueue<>();
    public final LogUploadDispatcher[] dispatchers = new LogUploadDispatcher[DISPATCHER_COUNT];
    public final Network network;

    public LogUploadHolder(Network network) {
        this.network = network;
    }
}
