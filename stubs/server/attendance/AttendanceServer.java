// Stand-in for the two servers that the app talks to and that can't be had here: the company's
// attendance web service and the time service at http://worldclockapi.com/api/json/utc/now.
// Over HTTPS it serves the three service paths of WebServiceConsumer, each with the operations of
// MyApiEndpointInterface and the JSON keys of the app's request and response classes. Over plain
// HTTP it serves GET /api/json/utc/now, which a run reaches through the JVM's http.proxyHost and
// http.proxyPort settings. It makes its own self-signed certificate at start (with the JDK's
// keytool), keeps devices and attendance events in memory while it runs, and reads the database
// employees from employees.json beside it.
//
// Start: mvn test-compile exec:java -Dexec.args="HTTPS_PORT HTTP_PORT DATA_REPOSITORY DATABASE_TYPE"
// DATA_REPOSITORY is "1" (database employees) or "2" (file employees); DATABASE_TYPE is "1"
// (Oracle) or "2" (SQL).
package attendance;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AttendanceServer {

    public static final String[] SERVICE_PATHS = {"/DataRepositoryServiceSSL/Service.svc/",
            "/UltimateAttendanceServiceSSL/Service.svc/", "/OracleUltimateAttendanceServiceSSL/Service.svc/"};
    /** The database employees, read from the project's folder. */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "attendance", "employees.json");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** One employee, as employees.json gives it. */
    static class Employee {
        String number, password, name, job, timezone, module;
        JsonObject location;
    }

    static class Data {
        Employee fileEmployee;
        List<Employee> employees;
    }

    final Gson gson = new Gson();
    final String dataRepository, databaseType;
    final Employee fileEmployee;
    final Map<String, Employee> employees = new LinkedHashMap<>();
    /** Mobile serial to employee number. */
    final Map<String, String> devices = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    HttpsServer https;
    HttpServer http;

    public AttendanceServer(String dataRepository, String databaseType, Path dataFile) throws IOException {
        this.dataRepository = dataRepository;
        this.databaseType = databaseType;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile.toFile()), StandardCharsets.UTF_8)) {
            Data data = gson.fromJson(reader, Data.class);
            fileEmployee = data.fileEmployee;
            // File employees are not in the data file: they are added when they register.
            if (dataRepository.equals("1"))
                for (Employee employee : data.employees)
                    employees.put(employee.number, employee);
        }
    }

    /** Starts both servers on localhost; port 0 takes a free port. */
    public void start(int httpsPort, int httpPort) throws Exception {
        https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        for (String path : SERVICE_PATHS)
            https.createContext(path, exchange -> {
                String operation = exchange.getRequestURI().getPath().substring(path.length());
                JsonObject value = null;
                if (exchange.getRequestMethod().equals("POST")) {
                    JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                    value = body != null && body.has("Value") ? body.getAsJsonObject("Value") : new JsonObject();
                }
                JsonObject answer = answer(operation, value);
                send(exchange, answer == null ? 404 : 200, answer);
            });
        https.start();
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/api/json/utc/now", exchange -> {
            JsonObject time = new JsonObject();
            time.addProperty("currentDateTime", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")));
            send(exchange, 200, time);
        });
        http.start();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    /** A TLS context on a new RSA key and self-signed certificate for localhost. */
    static SSLContext selfSigned() throws Exception {
        Path dir = Files.createTempDirectory("attendance-server");
        Path store = dir.resolve("server.p12");
        String password = UUID.randomUUID().toString();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", password)
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0)
            throw new IOException("keytool could not make the server certificate");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keyStore.load(in, password.toCharArray());
        }
        Files.delete(store);
        Files.delete(dir);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one operation, or null when there is no such operation. */
    synchronized JsonObject answer(String operation, JsonObject value) {
        switch (operation) {
            case "GetDataRepositoryDatabaseTypes": {
                JsonObject data = new JsonObject();
                data.addProperty("DatabaseType", databaseType);
                data.addProperty("DataRepository", dataRepository);
                return success(data);
            }
            case "GetUserInfo":
                return getUserInfo(value);
            case "RegisterUser":
                return registerUser(value);
            case "LoginManual":
                return loginManual(value);
            case "SaveEmpAttendance":
                return saveEmpAttendance(value);
            case "GetEmployeeLogs":
                return getEmployeeLogs(value);
            default:
                return null;
        }
    }

    JsonObject getUserInfo(JsonObject value) {
        String serial = text(value, "P_MOBILE_SRL");
        if (serial.isEmpty())
            return result(69, "The device serial is required");
        String number = devices.get(serial);
        String oldSerial = text(value, "P_OLD_MOBILE_SRL");
        // The same phone under the serial it had before: the link moves to the new serial.
        if (number == null && !oldSerial.isEmpty() && devices.containsKey(oldSerial)) {
            number = devices.remove(oldSerial);
            devices.put(serial, number);
        }
        JsonObject data = number == null ? new JsonObject() : employeeData(employees.get(number));
        data.addProperty("DataRepository", dataRepository);
        data.addProperty("CNFRM_FLG", number == null ? "0" : "1");
        return success(data);
    }

    /** The employee's number, name, job and module, which GetUserInfo and LoginManual both answer with. */
    static JsonObject employeeData(Employee employee) {
        JsonObject data = new JsonObject();
        data.addProperty("EMP_NO", employee.number);
        data.addProperty("EMP_NM", employee.name);
        data.addProperty("EMP_JOB_NM", employee.job);
        data.addProperty("ATTNDNC_MOBILE_TYP", employee.module);
        return data;
    }

    JsonObject registerUser(JsonObject value) {
        JsonObject refused = refusal(value);
        if (refused != null)
            return refused;
        String serial = text(value, "P_MOBILE_SRL");
        String number = text(value, "P_EMP_NO");
        Employee employee = employees.get(number);
        // Held by another phone: the app asks the user, and sends the flag "1" to move it here.
        if (devices.containsValue(number) && !number.equals(devices.get(serial)) && !text(value, "DVC_SRL_FLG").equals("1")) {
            JsonObject data = new JsonObject();
            data.addProperty("DVC_SRL_FLG", "1");
            return success(data);
        }
        if (dataRepository.equals("2")) {
            if (employee == null) {
                employee = gson.fromJson(gson.toJson(fileEmployee), Employee.class);
                employee.number = number;
                employees.put(number, employee);
            }
            employee.name = text(value, "P_EMP_NM");
            employee.job = text(value, "EMP_JOB_NM");
        }
        devices.values().remove(number);
        devices.put(serial, number);
        return success(null);
    }

    JsonObject loginManual(JsonObject value) {
        JsonObject refused = refusal(value);
        if (refused != null)
            return refused;
        String number = text(value, "P_EMP_NO");
        Employee employee = employees.get(number);
        if (employee == null)
            return result(75, "The employee number does not exist");
        if (!number.equals(devices.get(text(value, "P_MOBILE_SRL"))))
            return result(77, "The employee is not linked to this device");
        JsonObject data = employeeData(employee);
        data.addProperty("DataRepository", dataRepository);
        data.addProperty("ATTNDNC_TIMEZONE", employee.timezone);
        data.add("LOC_CONFIG", employee.location);
        return success(data);
    }

    /**
     * The error for a request without a serial or an employee number, or, for database employees,
     * with a number that doesn't exist or a missing or wrong password; null when there is none.
     */
    JsonObject refusal(JsonObject value) {
        String number = text(value, "P_EMP_NO");
        String password = text(value, "P_EMP_PSWRD");
        if (text(value, "P_MOBILE_SRL").isEmpty())
            return result(69, "The device serial is required");
        if (number.isEmpty())
            return result(70, "The employee number is required");
        if (!dataRepository.equals("1"))
            return null;
        if (!employees.containsKey(number))
            return result(75, "The employee number does not exist");
        if (password.isEmpty())
            return result(71, "The password is required");
        if (!password.equals(employees.get(number).password))
            return result(72, "Wrong password");
        return null;
    }

    JsonObject saveEmpAttendance(JsonObject value) {
        String number = text(value, "P_EMP_NO");
        String button = text(value, "P_FP_FUNC_BTN");
        if (number.isEmpty())
            return result(70, "The employee number is required");
        if (!employees.containsKey(number))
            return result(75, "The employee number does not exist");
        if (button.isEmpty())
            return result(76, "The movement type is required");
        // Without a date or time from the phone, the server's own clock gives it.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        String date = text(value, "P_ATTNDNC_DATE");
        String time = text(value, "P_ATTNDNC_TIME");
        JsonObject event = new JsonObject();
        event.addProperty("EMP_NO", number);
        event.addProperty("ATTNDNC_DATE", date.isEmpty() ? now.format(DATE) : date);
        event.addProperty("ATTNDNC_TIME", time.isEmpty() ? now.format(TIME) : time);
        event.addProperty("FP_FUNC_BTN", button);
        events.add(event);
        return success(null);
    }

    JsonObject getEmployeeLogs(JsonObject value) {
        String number = text(value, "P_EMP_NO");
        if (number.isEmpty())
            return result(70, "The employee number is required");
        LocalDate from = LocalDate.parse(text(value, "P_F_DATE"), DATE);
        LocalDate to = LocalDate.parse(text(value, "P_T_DATE"), DATE);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : events) {
            LocalDate date = LocalDate.parse(event.get("ATTNDNC_DATE").getAsString(), DATE);
            if (event.get("EMP_NO").getAsString().equals(number) && !date.isBefore(from) && !date.isAfter(to))
                found.add(event);
        }
        if (found.isEmpty())
            return result(1, "No data found");
        JsonObject data = new JsonObject();
        data.add("Events", gson.toJsonTree(found));
        return success(data);
    }

    static String text(JsonObject value, String key) {
        JsonElement element = value == null ? null : value.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
    }

    static JsonObject result(int errorNumber, String errorMessage) {
        JsonObject result = new JsonObject();
        result.addProperty("ErrNo", errorNumber);
        result.addProperty("ErrMsg", errorMessage);
        JsonObject answer = new JsonObject();
        answer.add("Result", result);
        return answer;
    }

    static JsonObject success(JsonObject data) {
        JsonObject answer = result(0, "");
        if (data != null)
            answer.add("Data", data);
        return answer;
    }

    public static void main(String[] args) throws Exception {
        AttendanceServer server = new AttendanceServer(args.length > 2 ? args[2] : "1", args.length > 3 ? args[3] : "2", DATA_FILE);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Attendance service on https://localhost:" + server.httpsPort()
                + ", time service on http://localhost:" + server.httpPort() + " (data repository "
                + server.dataRepository + ", database type " + server.databaseType + ")");
    }
}
