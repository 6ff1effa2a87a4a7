/*
 * Stand-in for the remote SmartAuth server, for trying the library here; not the real service.
 * Run on the project's classpath: java -cp "target/classes:$(cat target/classpath.txt)" stubs/SmartAuthServer.java <port>
 * Users come from stubs/users.properties (<uin>=<password>,<hardwareId>). Confirmation codes are
 * "sent" by printing them on this console; the signature is a SHA-256 of the agreement and a
 * secret drawn at start, in place of a real XML signature.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telvatra.smartauth.utils.JsonUtils;

import grpcclients.utils.gson.ProtoTypeAdapter;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import smartauth.rpc.SmartauthTypes.*;

public class SmartAuthServer {

    private static final String SIGNATURE = "<signature>";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SECRET = new BigInteger(128, RANDOM).toString(16);
    private static final Properties USERS = new Properties();
    /** operation id -> {uin, language, code} */
    private static final Map<String, String[]> OPERATIONS = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(GeneratedMessage.class,
            ProtoTypeAdapter.newBuilder().setEnumSerialization(ProtoTypeAdapter.EnumSerialization.NUMBER).build()).create();

    public static void main(String[] args) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/users.properties"), StandardCharsets.UTF_8)) {
            USERS.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/SmartAuthService/", SmartAuthServer::handle);
        server.start();
        System.out.println("SmartAuth stand-in on http://127.0.0.1:" + args[0] + " with " + USERS.size() + " users");
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        byte[] reply = new byte[0];
        int code = 200;
        try {
            Object result = answer(exchange.getRequestURI().getPath().substring("/SmartAuthService/".length()),
                    scanner.hasNext() ? scanner.next() : "");
            if (result == null) {
                code = 404;
            } else {
                reply = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
        }
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Object answer(String command, String body) throws Exception {
        switch (command) {
            case "getUserStatus": {
                UinInfo uin = JsonUtils.fromJson(body, GetUserStatusAction.class).getUinInfo();
                GetUserStatusResult.Builder result = GetUserStatusResult.newBuilder();
                if (!validUin(uin)) {
                    return result.setStatus(ResultStatus.ERROR).setUinValidationError(UinValidationError.UIN_INCORRECT_FORMAT).build();
                }
                return result.setStatus(ResultStatus.OK)
                        .setUserStatus(USERS.containsKey(uin.getUin()) ? UserStatus.REGISTERED : UserStatus.NOT_REGISTERED).build();
            }
            case "getAvailableConfirmationMethods":
                return GetAvailableConfirmationMethodsResult.newBuilder().setStatus(ResultStatus.OK)
                        .addConfirmationMethods(ConfirmationMethod.PHONE).build();
            case "checkAuth": {
                AuthInfo auth = JsonUtils.fromJson(body, CheckAuthAction.class).getAuthInfo();
                CheckAuthResult.Builder result = CheckAuthResult.newBuilder().setStatus(ResultStatus.ERROR);
                String[] user = USERS.getProperty(auth.getUinInfo().getUin(), "").split(",");
                if (!validUin(auth.getUinInfo())) {
                    return result.setUinValidationError(UinValidationError.UIN_INCORRECT_FORMAT).build();
                } else if (user.length < 2) {
                    return result.setUserStatusError(UserStatusError.USER_NOT_REGISTERED).build();
                } else if (!user[0].equals(auth.getPassword())) {
                    return result.setAuthError(AuthError.WRONG_PASSWORD).build();
                } else if (!user[1].equals(auth.getHardwareTokenBlock().getHardwareId())) {
                    return result.setAuthError(AuthError.UNKNOWN_DEVICE).build();
                }
                return result.setStatus(ResultStatus.OK).build();
            }
            case "getSignedSignAgreementXml": {
                GetSignedSignAgreementXmlAction action = JsonUtils.fromJson(body, GetSignedSignAgreementXmlAction.class);
                GetSignedSignAgreementXmlResult.Builder result = GetSignedSignAgreementXmlResult.newBuilder().setStatus(ResultStatus.ERROR);
                String uin = action.getUinInfo().getUin();
                String[] user = USERS.getProperty(uin, "").split(",");
                if (!validUin(action.getUinInfo())) {
                    return result.setUinValidationError(UinValidationError.UIN_INCORRECT_FORMAT).build();
                } else if (user.length < 2) {
                    return result.setUserStatusError(UserStatusError.USER_NOT_REGISTERED).build();
                } else if (!user[1].equals(action.getHardwareTokenBlock().getHardwareId())) {
                    return result.setAuthError(AuthError.UNKNOWN_DEVICE).build();
                }
                String operationId = UUID.randomUUID().toString();
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                OPERATIONS.put(operationId, new String[]{uin, action.getConfirmationLanguage(), code});
                System.out.println("SMS to user " + uin + ": code " + code + " for operation " + operationId);
                return result.setStatus(ResultStatus.OK).setOperationId(operationId).build();
            }
            case "getSignedSignAgreementXmlConfirmation": {
                ConfirmationData data = JsonUtils.fromJson(body, GetSignedSignAgreementXmlConfirmationAction.class).getConfirmationData();
                GetSignedSignAgreementXmlConfirmationResult.Builder result =
                        GetSignedSignAgreementXmlConfirmationResult.newBuilder().setStatus(ResultStatus.ERROR);
                String[] operation = OPERATIONS.get(data.getOperationId());
                if (operation == null) {
                    return result.setCheckConfirmationError(CheckConfirmationError.CONFIRMATION_WRONG_OPERATION_ID).build();
                } else if (!operation[2].equals(data.getCode())) {
                    return result.setCheckConfirmationError(CheckConfirmationError.CONFIRMATION_WRONG_CODE).build();
                }
                OPERATIONS.remove(data.getOperationId());
                String agreement = "<signedAgreement><agreement uin=\"" + operation[0] + "\" lang=\"" + operation[1] + "\">"
                        + agreementText(operation[1]) + "</agreement>";
                return result.setStatus(ResultStatus.OK)
                        .setSignedSignAgreementXml(agreement + SIGNATURE + sign(agreement) + "</signature></signedAgreement>").build();
            }
            case "checkSignedAgreementXml": {
                String xml = JsonUtils.fromJson(body, CheckSignedAgreementXmlAction.class).getSignedAgreementXml();
                CheckSignedAgreementXmlResult.Builder result = CheckSignedAgreementXmlResult.newBuilder().setStatus(ResultStatus.ERROR);
                int at = xml.indexOf(SIGNATURE);
                int end = xml.indexOf("</signature>");
                if (at < 0 || end < at) {
                    return result.setSignedXmlValidationError(SignedXmlValidationError.SIGN_NOT_FOUND).build();
                } else if (!sign(xml.substring(0, at)).equals(xml.substring(at + SIGNATURE.length(), end))) {
                    return result.setSignedXmlValidationError(SignedXmlValidationError.SIGNED_DATA_BROKEN).build();
                }
                return result.setStatus(ResultStatus.OK).build();
            }
            default:
                return null;
        }
    }

    private static boolean validUin(UinInfo uin) {
        return uin.getUin().matches("\\d{12}");
    }

    private static String agreementText(String lang) {
        switch (lang) {
            case "ru":
                return "Я согласен получать электронные услуги через SmartAuth.";
            case "kk":
                return "Мен SmartAuth арқылы электрондық қызметтерді алуға келісемін.";
            default:
                return "I agree to receive electronic services through SmartAuth.";
        }
    }

    private static String sign(String agreement) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((agreement + SECRET).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, hash));
    }
}
