// Build step of the replacement for the company's servers (stubs/backend), run by pom.xml before the tests:
// java Setup.java <stubs/backend> <out>. It makes, in <out>:
// - backend.p12: the server's key and certificate (keytool), covering every host name in hosts.txt; made again when
//   hosts.txt is newer;
// - trust.p12: that certificate alone, the JVM's trust store;
// - hosts: the hosts file (-Djdk.net.hosts.file) that points those names at a loopback address of this worktree's own,
//   so that builds of other worktrees on this machine can listen on the same ports;
// - backend.properties: the system properties that surefire sets (systemPropertiesFile): the trust store, the pin
//   that the app's pinning check expects (app.certificate.pin: base64 of the SHA-256 of the certificate's
//   SubjectPublicKeyInfo), and the server's address, key store and data folder.
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

public class Setup {

    static final String PASSWORD = "backend";

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]).toAbsolutePath(), out = Path.of(args[1]).toAbsolutePath();
        Path hostList = dir.resolve("hosts.txt"), keyStore = out.resolve("backend.p12"), trustStore = out.resolve("trust.p12");
        List<String> hosts = Files.readAllLines(hostList).stream().map(String::strip)
                .filter(line -> !line.isEmpty() && !line.startsWith("#")).collect(Collectors.toList());
        Files.createDirectories(out);
        if (!Files.exists(keyStore) || Files.getLastModifiedTime(keyStore).compareTo(Files.getLastModifiedTime(hostList)) < 0) {
            Files.deleteIfExists(keyStore);
            String names = hosts.stream().map(host -> "dns:" + host).collect(Collectors.joining(","));
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend", "-ext", "SAN=" + names).inheritIO().start();
            if (keytool.waitFor() != 0)
                throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        Certificate certificate = keys.getCertificate("backend");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", certificate);
        try (OutputStream stream = new FileOutputStream(trustStore.toFile())) {
            trust.store(stream, PASSWORD.toCharArray());
        }

        int hash = out.hashCode();
        String address = "127." + (hash >>> 16 & 255) + "." + (hash >>> 8 & 255) + "." + (2 + (hash & 127));
        StringBuilder hostsFile = new StringBuilder("127.0.0.1 localhost " + InetAddress.getLocalHost().getHostName() + "\n");
        for (String host : hosts)
            hostsFile.append(address).append(' ').append(host).append('\n');
        Files.writeString(out.resolve("hosts"), hostsFile);

        Properties settings = new Properties();
        settings.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        settings.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        settings.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        settings.setProperty("app.certificate.pin", Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded())));
        settings.setProperty("backend.address", address);
        settings.setProperty("backend.keyStore", keyStore.toString());
        settings.setProperty("backend.data", dir.resolve("data").toString());
        try (OutputStream stream = new FileOutputStream(out.resolve("backend.properties").toFile())) {
            settings.store(stream, "Settings of the replacement for the company's servers, written by stubs/backend/Setup.java");
        }
    }
}
