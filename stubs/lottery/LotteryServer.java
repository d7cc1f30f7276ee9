// Stand-in for the lottery results server at http://f.apiplus.net/ : answers GET
// /{code}-{rows}.json with the newest {rows} draws of one lottery, read from stubs/lottery/draws.tsv.
package lottery;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LotteryServer {

    private static final String DATA_FILE = "stubs/lottery/draws.tsv";
    private static final Pattern PATH = Pattern.compile("/([A-Za-z0-9]+)-([0-9]{1,9})\\.json");

    static class Draw {
        String expect;
        String opencode;
        String opentime;
        transient String code;
    }

    static class Reply {
        int rows;
        String code;
        List<Draw> data;
    }

    public static HttpServer start(int port) throws IOException {
        final List<Draw> draws = readDraws();
        // Bound to the loopback address, so only clients on the same machine reach this stub,
        // unlike the public results service.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    // Proxied requests carry an absolute URI; getPath() drops the scheme and host.
                    Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
                    if (!matcher.matches()) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        byte[] body = answer(draws, matcher.group(1), Integer.parseInt(matcher.group(2)))
                                .getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                        exchange.sendResponseHeaders(200, body.length);
                        OutputStream out = exchange.getResponseBody();
                        out.write(body);
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static List<Draw> readDraws() throws IOException {
        List<Draw> draws = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            if (line.isEmpty()) {
                continue;
            }
            String[] fields = line.split("\t");
            Draw draw = new Draw();
            draw.code = fields[0];
            draw.expect = fields[1];
            draw.opencode = fields[2];
            draw.opentime = fields[3];
            draws.add(draw);
        }
        return draws;
    }

    private static String answer(List<Draw> draws, String code, int rows) {
        List<Draw> matching = new ArrayList<>();
        for (Draw draw : draws) {
            if (draw.code.equals(code)) {
                matching.add(draw);
            }
        }
        Collections.sort(matching, new Comparator<Draw>() {
            @Override
            public int compare(Draw a, Draw b) {
                return Long.compare(Long.parseLong(b.expect), Long.parseLong(a.expect));
            }
        });
        Reply reply = new Reply();
        reply.data = matching.subList(0, Math.min(rows, matching.size()));
        reply.rows = reply.data.size();
        reply.code = code;
        return new Gson().toJson(reply);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("Lottery server listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
