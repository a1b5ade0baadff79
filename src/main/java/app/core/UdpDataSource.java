/*
 * Data source that reads raw UDP datagrams from the host and port in a request's URI. open
 * resolves the host and creates either a multicast socket that joins the group or a plain datagram
 * socket bound to that address, with an 8000 ms receive timeout. read hands out one received
 * packet across as many calls as needed. close releases the sockets and reports the end of the
 * transfer if open succeeded.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource2 {
    /**
     * One 2000-byte buffer is reused for every packet; by DatagramSocket rules, a longer datagram
     * is cut to 2000 bytes.
     */
    public final byte[] packetBuffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(packetBuffer, 0, 2000);
    /**
     * Bytes of the current packet not yet returned; 0 means the next read must receive a new
     * packet.
     */
    public int packetRemaining;
    public MulticastSocket multicastSocket;
    public DatagramSocket socket;
    public InetAddress address;
    public boolean opened;
    public Uri uri;

    public UdpDataSource() {
        super(true);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws SourceReadException {
        // A zero-length read returns at once and never blocks on the socket.
        if (length == 0) {
            return 0;
        }
        if (this.packetRemaining == 0) {
            try {
                // getClass() throws NullPointerException if read is called before open has created
                // the socket.
                this.socket.getClass();
                // This blocks until a datagram arrives or the 8000 ms timeout expires.
                this.socket.receive(this.packet);
                onBytesTransferred(this.packetRemaining = this.packet.getLength());
            } catch (SocketTimeoutException e) {
                // Timeouts and other I/O errors are wrapped with different codes, so callers can
                // tell them apart.
                throw new SourceReadException(2002, e);
            } catch (IOException e2) {
                throw new SourceReadException(2001, e2);
            }
        }
        // The offset is recovered from what remains. Example: a 1500-byte packet read with length
        // 1000 copies bytes 0..999, leaving 500. The next call starts at offset 1000 and copies
        // 500, and the call after that receives a new packet.
        int packetOffset = this.packet.getLength() - this.packetRemaining;
        int bytesToRead = Math.min(this.packetRemaining, length);
        System.arraycopy(this.packetBuffer, packetOffset, buffer, offset, bytesToRead);
        this.packetRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataRequest request) throws SourceReadException {
        Uri uri = request.uri;
        this.uri = uri;
        String host = uri.getHost();
        // getClass() makes a URI without a host fail here with NullPointerException, before any
        // socket is created.
        host.getClass();
        int port = this.uri.getPort();
        onTransferInitializing(request);
        try {
            this.address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(this.address, port);
            // A multicast host needs a MulticastSocket that joins the group; any other host gets a
            // datagram socket bound to the resolved address and port.
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(socketAddress);
                this.multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(socketAddress);
            }
            // Without this timeout, receive could wait forever for a packet.
            this.socket.setSoTimeout(8000);
        } catch (SecurityException e) {
            throw new SourceReadException(2006, e);
        } catch (IOException e2) {
            throw new SourceReadException(2001, e2);
        }
        this.opened = true;
        onTransferStarted(request);
        // -1 reports that the stream length is unknown.
        return -1L;
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress groupAddress = this.address;
                groupAddress.getClass();
                // The group must be left before the socket below is closed, because leaveGroup
                // needs the open socket.
                multicastSocket.leaveGroup(groupAddress);
            } catch (IOException ignored) {
                // leaving the group is best effort
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        // Resetting the count makes the first read after the next open receive a fresh packet.
        this.packetRemaining = 0;
        // onTransferEnded fires only after a successful open, so closing twice or closing after a
        // failed open reports nothing.
        if (this.opened) {
            this.opened = false;
            onTransferEnded();
        }
    }
}
