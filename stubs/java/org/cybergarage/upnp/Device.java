// Small working replacement for the CyberLink UPnP stack (org.cybergarage), which no registry serves.
// A root device read from its description file: start() serves the description and takes SOAP control
// requests over HTTP on the loopback interface, handing each to the ActionListener, and announces the
// device with an SSDP NOTIFY (to the multicast group, or where UPnP.SSDP_ADDRESS_PROPERTY says); stop()
// says byebye and closes the server. Only the members the app calls.
package org.cybergarage.upnp;

import org.cybergarage.upnp.control.ActionListener;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class Device {
    public static final int HTTP_DEFAULT_PORT = 4004;

    private final Document description;
    private ActionListener actionListener;
    private ServerSocket server;
    private int httpPort = HTTP_DEFAULT_PORT;

    public Device(String descriptionFileName) {
        File descriptionFile = new File(descriptionFileName);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            description = factory.newDocumentBuilder().parse(descriptionFile);
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad device description " + descriptionFileName, e);
        }
    }

    private Element deviceElement() {
        return (Element) description.getElementsByTagName("device").item(0);
    }

    private static String childText(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    public String getFriendlyName() {
        return childText(deviceElement(), "friendlyName");
    }

    public synchronized void setFriendlyName(String name) {
        deviceElement().getElementsByTagName("friendlyName").item(0).setTextContent(name);
    }

    public String getUDN() {
        return childText(deviceElement(), "UDN");
    }

    public String getDeviceType() {
        return childText(deviceElement(), "deviceType");
    }

    public int getHTTPPort() {
        return httpPort;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public String getLocation() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + httpPort + "/description.xml";
    }

    public synchronized boolean start() {
        if (server != null) {
            return true;
        }
        for (int port = HTTP_DEFAULT_PORT; port < HTTP_DEFAULT_PORT + 100 && server == null; port++) {
            try {
                server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
                httpPort = port;
            } catch (IOException ignored) {
            }
        }
        if (server == null) {
            return false;
        }
        final ServerSocket socket = server;
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    handle(client);
                } catch (IOException ignored) {
                }
            }
        }, "UPnP-HTTP");
        thread.setDaemon(true);
        thread.start();
        announce("ssdp:alive");
        return true;
    }

    public synchronized boolean stop() {
        if (server == null) {
            return false;
        }
        announce("ssdp:byebye");
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
        return true;
    }

    public boolean isRunning() {
        return server != null;
    }

    private void announce(String nts) {
        String target = System.getProperty(UPnP.SSDP_ADDRESS_PROPERTY, UPnP.SSDP_ADDRESS);
        int colon = target.lastIndexOf(':');
        String host = colon < 0 ? target : target.substring(0, colon);
        int port = colon < 0 ? UPnP.SSDP_PORT : Integer.parseInt(target.substring(colon + 1));
        String message = "NOTIFY * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\n"
                + "CACHE-CONTROL: max-age=1800\r\nLOCATION: " + getLocation() + "\r\n"
                + "NT: upnp:rootdevice\r\nNTS: " + nts + "\r\nUSN: " + getUDN() + "::upnp:rootdevice\r\n\r\n";
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, new InetSocketAddress(host, port)));
        } catch (IOException | SecurityException ignored) {
            // no multicast route (e.g. no network): the device still answers on its HTTP port
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        String soapAction = "";
        int length = 0;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toUpperCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("CONTENT-LENGTH")) length = Integer.parseInt(value);
            if (key.equals("SOAPACTION")) soapAction = value.replace("\"", "");
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        OutputStream out = client.getOutputStream();
        if (requestLine.startsWith("GET")) {
            respond(out, "200 OK", describe());
        } else if (requestLine.startsWith("POST") && soapAction.contains("#")) {
            respondToAction(out, soapAction, body);
        } else {
            respond(out, "404 Not Found", new byte[0]);
        }
    }

    private void respondToAction(OutputStream out, String soapAction, byte[] body) throws IOException {
        String serviceType = soapAction.substring(0, soapAction.indexOf('#'));
        Action action = new Action(serviceType, soapAction.substring(soapAction.indexOf('#') + 1));
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList calls = envelope.getElementsByTagNameNS("*", action.getName());
            if (calls.getLength() > 0) {
                NodeList args = calls.item(0).getChildNodes();
                for (int i = 0; i < args.getLength(); i++) {
                    Node arg = args.item(i);
                    if (arg.getNodeType() == Node.ELEMENT_NODE) {
                        action.getArgumentList().add(new Argument(arg.getLocalName(), arg.getTextContent()));
                    }
                }
            }
        } catch (Exception e) {
            respond(out, "400 Bad Request", new byte[0]);
            return;
        }
        ActionListener listener = actionListener;
        boolean handled;
        try {
            handled = listener != null && listener.actionControlReceived(action);
        } catch (RuntimeException e) {
            handled = false;
        }
        if (!handled) {
            respond(out, "500 Internal Server Error", envelope("<s:Fault><faultcode>s:Client</faultcode>"
                    + "<faultstring>UPnPError</faultstring></s:Fault>"));
            return;
        }
        StringBuilder result = new StringBuilder("<u:" + action.getName() + "Response xmlns:u=\"" + serviceType + "\">");
        for (Argument argument : action.getOutputArgumentList()) {
            result.append('<').append(argument.getName()).append('>').append(escape(argument.getValue()))
                    .append("</").append(argument.getName()).append('>');
        }
        result.append("</u:").append(action.getName()).append("Response>");
        respond(out, "200 OK", envelope(result.toString()));
    }

    private static byte[] envelope(String content) {
        return ("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + content
                + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The description as it stands now (the friendly name may have changed since it was read). */
    private synchronized byte[] describe() throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(description), new StreamResult(bytes));
            return bytes.toByteArray();
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    private static void respond(OutputStream out, String status, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
