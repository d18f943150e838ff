package com.dalmenex.lgsc.stubs

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Stands in for the app's HTTPS file hosts: the update host (updates.example: /app-data/update/latest and the APK)
 * and the reference data host (data.sample-host.example: /app-data/datas/release and datas.zip).
 * Serves the files of [root] over HTTPS on 127.0.0.1 (GET path = path under root; 404 when missing). Its key is
 * self-signed for IP 127.0.0.1, made at start by the JDK's keytool; a client trusts it through [clientContext].
 */
class HttpsFileServer(private val root: File) {
    private val password = "stand-in"
    private val keyStore = KeyStore.getInstance("PKCS12").apply {
        val file = File(Files.createTempDirectory("stand-in-key").toFile(), "key.p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
            "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", password, "-keypass", password).redirectErrorStream(true).start()
        val output = keytool.inputStream.bufferedReader().readText()
        check(keytool.waitFor() == 0) { output }
        file.inputStream().use { load(it, password.toCharArray()) }
    }

    /** An SSL context that trusts this server only. */
    val clientContext: SSLContext = SSLContext.getInstance("TLS").apply {
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"))
        }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        init(null, tmf.trustManagers, null)
    }

    /**
     * Port 0 takes a free loopback port each run, unlike the fixed update and data hosts, so
     * callers must use baseUrl.
     */
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, password.toCharArray())
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path).canonicalFile
            val body = if (file.isFile && file.startsWith(root.canonicalFile)) file.readBytes() else null
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        start()
    }

    /** The base address, "https://127.0.0.1:port". */
    val baseUrl: String get() = "https://127.0.0.1:${server.address.port}"
}
