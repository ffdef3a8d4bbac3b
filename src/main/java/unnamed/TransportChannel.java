package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * A <b>TransportChannel</b> represents a generic transport delivery method; this is
 * likely to be an end-point receiving data from a remote address.
 * TransportChannel is a super class to either a TcpChannel or UdpChannel.
 * 
 * @see TcpChannel
 * @see UdpChannel
 * 
 */
public abstract class TransportChannel {
	private int localPort;
	
	private int remotePort;
	
	private InetAddress remoteAddress;
	
	private int bufferSize;
	
	/**
	 * Construct an empty transport channel, but associate this with
	 * incoming port <code>localPort</code> and buffer <code>bufferSize</code>.
	 * 
	 * @param aLocalPort port, listening port.
	 * @param aBufferSize size, in bytes.
	 */
	public TransportChannel(int aLocalPort,int aBufferSize) {
		localPort = aLocalPort;
		bufferSize = aBufferSize;
	}
	
	/**
	 * Open the connection.
     *
     * @throws IOException on I/O error.
	 */
	public abstract void open() throws IOException;
	
	/**
	 * Create a new channel of the given type, with the given local port and buffer size.
	 * <code>0</code> gives a {@link UdpChannel};
     * <code>1</code> gives a {@link TcpChannel}.
	 * 
	 * @param channel int value for a new type of channel to instantiate. 
     * @param localPort Port number where this server is running.
     * @param bufferSize Size of the buffer
     * @return new object as a subclass of {@link TransportChannel}, or <code>null</code> for an unknown type.
	 */
	public static TransportChannel create(int channel,int localPort,int bufferSize) throws BindException, IOException {
		TransportChannel result = null;
		
		switch (channel) {
			case 0:
				result = new UdpChannel(localPort,bufferSize);
				break;
				
			case 1:
				result = new TcpChannel(localPort,bufferSize);
		}
		
		return result;
	}
	
	/**
	 * Set the remote port number, as long as the remote port is unset (0).
     * 
     * @param port Number of the port for the remote server
	 */
	public void setRemotePortIfUnset(int port) {
		if (remotePort == 0) {
			remotePort = port;
		}
	}
	

	/**
	 * Read data as a series of bytes, this as defined by the underlying protocol.
	 * 
	 * @return the bytes received.
	 * @throws IOException on I/O error.
     */
	public abstract byte[] receive() throws IOException;

	/**
	 * Send data. This may require the channel to be open and connected to a remote
	 * destination.
	 * 
	 * @param bytes a byte array for the buffer.
	 * @param offset position, in bytes, where the first byte from the buffer will be read.
     * @param byteCount number of bytes to send from the <code>bytes</code> array.
     * @throws IOException when there is an I/O error.
	 */
	public abstract void send(byte[] bytes,int offset,int byteCount) throws IOException;
	
	/**
	 * Set the remote address and port.
     * 
     * @param address <code>InetAddress</code> to a remote host.
     * @param portNbr number of the port of a remote host.
     * @throws SocketException Thrown when a different remote address is already set.
	 */
	public void connect(InetAddress address, int portNbr) throws SocketException {
		if (remoteAddress != null && !remoteAddress.equals(address)) {
			throw new SocketException("Remote address "+address.toString()+" already set to another host "+remoteAddress.toString());
		}
		if (remotePort != 0 && remotePort != portNbr) {
			System.out.println("Remote port " + portNbr + " already set to another number "+remotePort);
		}
		remoteAddress = address;
		remotePort = portNbr;
	}
	
	/**
     * @return <code>true</code> once a remote address has been set.
	 */
	public boolean isConnected() {
		return remoteAddress != null;
	}

	/**
	 * @return remote address of this port.
	 */
	public InetAddress getRemoteAddress() {
		return remoteAddress;
	}
	
	/**
	 * @return port number of this server.
	 */
	public int getLocalPort() {
		return localPort;
	}
	
	/**
     * @return the size of the buffer.
	 */
	public int getBufferSize() {
		return bufferSize;
	}
	
	/**
     * @return the port number for the remote server.
	 */
	public int getRemotePort() {
		return remotePort;
	}
}
