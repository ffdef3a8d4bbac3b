package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * A <b>UdpChannel</b> receives datagrams on its local port and sends datagrams
 * to the remote address and port given by {@link TransportChannel#connect}.
 * 
 * @see TransportChannel
 */
public class UdpChannel extends TransportChannel {
	/** Socket bound to the local port, once open. */
	private DatagramSocket socket;
	
	/**
	 * Construct a UDP channel on local port <code>aLocalPort</code>, receiving
	 * datagrams of at most <code>aBufferSize</code> bytes.
	 * 
	 * @param aLocalPort port, listening port.
	 * @param aBufferSize size, in bytes.
	 */
	public UdpChannel(int aLocalPort,int aBufferSize) {
		super(aLocalPort,aBufferSize);
	}
	
	/**
	 * Bind the socket to the local port.
	 * 
	 * @throws IOException when the port cannot be bound.
	 */
	public void open() throws IOException {
		socket = new DatagramSocket(getLocalPort());
	}
	
	/**
	 * Wait for one datagram.
	 * 
	 * @return the bytes of the datagram, cut to the buffer size.
	 * @throws IOException on I/O error.
	 */
	public byte[] receive() throws IOException {
		byte[] buffer = new byte[getBufferSize()];
		DatagramPacket packet = new DatagramPacket(buffer,buffer.length);
		socket.receive(packet);
		return Arrays.copyOf(buffer,packet.getLength());
	}
	
	/**
	 * Send one datagram to the remote address and port.
	 * 
	 * @param bytes a byte array for the buffer.
	 * @param offset position, in bytes, where the first byte from the buffer will be read.
	 * @param byteCount number of bytes to send from the <code>bytes</code> array.
	 * @throws IOException when there is an I/O error.
	 */
	public void send(byte[] bytes,int offset,int byteCount) throws IOException {
		socket.send(new DatagramPacket(bytes,offset,byteCount,getRemoteAddress(),getRemotePort()));
	}
}
