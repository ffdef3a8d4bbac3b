/*
 * Tests TransportChannel over loopback: mode 0 acts as a datagram channel and mode 1 as a stream
 * channel accepting one peer, with the last create argument capping each receive. Blocking calls
 * run on daemon threads behind timed futures, so a stuck call fails the test. Each test closes the
 * channel in finally by reflecting on its private socket field.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.lang.reflect.Field;
import java.net.*;
import java.util.Arrays;
import java.util.concurrent.*;
import org.junit.jupiter.api.Test;

class TransportChannelTest {

    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** Runs a blocking call on a daemon thread: a stuck call fails, never hangs. */
    static FutureTask<Object> start(Callable<Object> call) {
        FutureTask<Object> task = new FutureTask<>(call);
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    /**
     * Waits at most five seconds. A timeout throws TimeoutException, and an exception thrown by
     * receive arrives wrapped in ExecutionException, which the EOF test unwraps.
     */
    static byte[] receive(TransportChannel ch) throws Exception {
        return (byte[]) start(ch::receive).get(5, TimeUnit.SECONDS);
    }

    /**
     * Reads the channel's private field named socket through reflection and closes it; the null
     * check skips a channel that holds no socket.
     */
    static void close(TransportChannel ch) throws Exception {
        Field field = ch.getClass().getDeclaredField("socket");
        field.setAccessible(true);
        Closeable socket = (Closeable) field.get(ch);
        if (socket != null) socket.close();
    }

    static void send(DatagramSocket peer, int port, byte[] b) throws Exception {
        peer.send(new DatagramPacket(b, b.length, LOOPBACK, port));
    }

    /**
     * Finds a free port by binding port 0 and releasing the socket at once.
     */
    static int tcpPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** Opens the TCP channel and connects a peer to it. */
    static Socket accept(TransportChannel ch) throws Exception {
        // open runs on its own thread because it blocks until a peer connects.
        FutureTask<Object> opened = start(() -> { ch.open(); return null; });
        // Connects are refused until the channel listens, so this retries every 20 ms, giving up
        // after 101 tries, about two seconds.
        for (int i = 0; ; i++) {
            Socket peer = new Socket();
            try {
                peer.connect(new InetSocketAddress(LOOPBACK, ch.getLocalPort()), 1000);
                peer.setSoTimeout(5000);
                // Waits for open to return, so the channel has accepted this peer before the test
                // uses it.
                opened.get(5, TimeUnit.SECONDS);
                return peer;
            } catch (ConnectException e) {
                peer.close();
                if (i == 100) throw e;
                Thread.sleep(20);
            }
        }
    }

    @Test
    void udpSendsToConnectedPeerAndReceivesOneDatagramCut() throws Exception {
        int port;
        try (DatagramSocket s = new DatagramSocket(0)) { port = s.getLocalPort(); }
        TransportChannel ch = TransportChannel.create(0, port, 4);
        try (DatagramSocket peer = new DatagramSocket(0, LOOPBACK)) {
            peer.setSoTimeout(5000);
            ch.open();
            ch.connect(LOOPBACK, peer.getLocalPort());
            // Offset 1 and length 3 send only the middle bytes 1, 2, 3.
            ch.send(new byte[] {9, 1, 2, 3, 9}, 1, 3);
            DatagramPacket got = new DatagramPacket(new byte[8], 8);
            peer.receive(got);
            assertArrayEquals(new byte[] {1, 2, 3}, Arrays.copyOf(got.getData(), got.getLength()));
            assertEquals(port, got.getPort());
            send(peer, port, new byte[] {1, 2, 3, 4, 5, 6});
            send(peer, port, new byte[] {7, 8});
            // A buffer of 4 cuts the six-byte datagram to its first four bytes, and the next
            // receive gets the following datagram whole.
            assertArrayEquals(new byte[] {1, 2, 3, 4}, receive(ch));
            assertArrayEquals(new byte[] {7, 8}, receive(ch));
        } finally {
            close(ch);
        }
    }

    @Test
    void tcpAcceptsPeerThenReceivesAndSends() throws Exception {
        TransportChannel ch = TransportChannel.create(1, tcpPort(), 16);
        try (Socket peer = accept(ch)) {
            peer.getOutputStream().write(new byte[] {1, 2, 3});
            assertArrayEquals(new byte[] {1, 2, 3}, receive(ch));
            ch.send(new byte[] {9, 4, 5, 9}, 1, 2);
            byte[] got = new byte[2];
            new DataInputStream(peer.getInputStream()).readFully(got);
            assertArrayEquals(new byte[] {4, 5}, got);
        } finally {
            close(ch);
        }
    }

    @Test
    void tcpTakesOneConnectionReadsByBufferAndEndsAtEof() throws Exception {
        TransportChannel ch = TransportChannel.create(1, tcpPort(), 2);
        try (Socket peer = accept(ch)) {
            // A second connect is refused, showing the listener stops taking peers after the first
            // one.
            assertThrows(ConnectException.class, () -> new Socket(LOOPBACK, ch.getLocalPort()).close());
            peer.getOutputStream().write(new byte[] {1, 2, 3});
            peer.shutdownOutput();
            // A buffer of 2 splits three bytes into reads of 2 and then 1, and after
            // shutdownOutput the next read fails with EOFException.
            assertArrayEquals(new byte[] {1, 2}, receive(ch));
            assertArrayEquals(new byte[] {3}, receive(ch));
            ExecutionException e = assertThrows(ExecutionException.class, () -> receive(ch));
            assertInstanceOf(EOFException.class, e.getCause());
        } finally {
            close(ch);
        }
    }

    @Test
    void remotePortSetOnceAndSecondAddressRefused() throws Exception {
        TransportChannel ch = TransportChannel.create(0, 0, 4);
        InetAddress v4 = InetAddress.getByName("127.0.0.1");
        // Only the first call sets the port, so 5000 stays and 5001 is ignored.
        ch.setRemotePortIfUnset(5000);
        ch.setRemotePortIfUnset(5001);
        assertEquals(5000, ch.getRemotePort());
        ch.connect(v4, 5000);
        // Reconnecting to the same address replaces the port with 5002, but a different address is
        // refused and leaves the address and port unchanged.
        ch.connect(v4, 5002);
        assertThrows(SocketException.class, () -> ch.connect(InetAddress.getByName("::1"), 5000));
        assertEquals(v4, ch.getRemoteAddress());
        assertEquals(5002, ch.getRemotePort());
    }
}
