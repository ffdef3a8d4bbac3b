package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

/**
 * A <b>TcpChannel</b> accepts one connection on its local port, then reads
 * from and writes to that connection.
 * 
 * @see TransportChannel
 */
public class TcpChannel extends TransportChannel {
	/** The accepted connection, once open. */
	private Socket socket;
	
	/**
	 * Construct a TCP channel on local port <code>aLocalPort</code>, reading
	 * at most <code>aBufferSize</code> bytes at a time.
	 * 
	 * @param aLocalPort port, listening port.
	 * @param aBufferSize size, in bytes.
	 */
	public TcpChannel(int aLocalPort,int aBufferSize) {
		super(aLocalPort,aBufferSize);
	}
	
	/**
	 * Listen on the local port and wait for one connection.
	 * 
	 * @throws IOException when the port cannot be bound or on I/O error.
	 */
	public void open() throws IOException {
		ServerSocket server = new ServerSocket(getLocalPort());
		try {
			socket = server.accept();
		} finally {
			server.close();
		}
	}
	
	/**
	 * Read once from the connection.
	 * 
	 * @return the bytes of one read, at most the buffer size.
	 * @throws EOFException when the remote end has closed the connection.
	 * @throws IOException on I/O error.
	 */
	public byte[] receive() throws IOException {
		byte[] buffer = new byte[getBufferSize()];
		int count = socket.getInputStream().read(buffer);
		if (count < 0) {
			throw new EOFException("Connection closed by remote host");
		}
		return Arrays.copyOf(buffer,count);
	}
	
	/**
	 * Write to the connection.
	 * 
	 * @param bytes a byte array for the buffer.
	 * @param offset position, in bytes, where the first byte from the buffer will be read.
	 * @param byteCount number of bytes to send from the <code>bytes</code> array.
	 * @throws IOException when there is an I/O error.
	 */
	public void send(byte[] bytes,int offset,int byteCount) throws IOException {
		socket.getOutputStream().write(bytes,offset,byteCount);
	}
}
