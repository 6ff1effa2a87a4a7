/*
 * The library's example: runs the six SmartAuth calls in order for one user.
 * java -cp "target/classes:$(cat target/classpath.txt)" example/SmartAuthExample.java <url> <uin> <password> <hardwareId> [lang]
 */

import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.telvatra.smartauth.api.SmartAuthService;
import com.telvatra.smartauth.impl.SmartAuthServiceImpl;
import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Scanner;

public class SmartAuthExample {

    /**
     * Expects url, uin, password and hardware id in args[0] to args[3] and an optional language in
     * args[4]. Each step feeds the next: the operation id from the agreement request goes to the
     * confirmation, and the XML that returns goes to the check.
     */
    public static void main(String[] args) throws Exception {
        // Autoflush plus explicit UTF-8 keeps the signed XML's non-ASCII text intact whatever the
        // platform encoding; autoflush fires only on newlines, hence the flush after the prompt
        // below.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        // A malformed url throws here, outside the try, so it leaves main instead of reaching the
        // SmartAuthException handler.
        SmartAuthService service = new SmartAuthServiceImpl(args[0], 5000, 1);
        UinInfo uin = new UinInfo(args[1], UinInfo.Type.IIN_BIN);
        // the device's token block; only its hardware id is the user's own here
        HardwareTokenBlock block = new HardwareTokenBlock("1", "0", "0", "0", args[3]);
        // Derived from the hardware id, e.g. "hw-1" gives "key-hw-1"; the same key goes to
        // checkAuth and to the agreement request.
        String hardwareKey = "key-" + args[3];
        try {
            out.println("user status: " + service.getUserStatus(uin).getProtoResult().getUserStatus());
            out.println("confirmation methods: "
                    + service.getAvailableConfirmationMethods().getProtoResult().getConfirmationMethodsList());
            out.println("check auth: " + service.checkAuth(uin, args[2], block, hardwareKey).getProtoResult().getStatus());
            String operationId = service.getSignedSignAgreementXml(uin, block, hardwareKey, args.length > 4 ? args[4] : "en")
                    .getProtoResult().getOperationId();
            out.println("operation id: " + operationId);
            out.print("confirmation code: ");
            out.flush();
            String xml = service.getSignedSignAgreementXmlConfirmation(operationId, new Scanner(System.in).nextLine().trim());
            out.println("signed agreement XML: " + xml);
            // Failure is reported only by throwing, so reaching the next line means the check
            // passed.
            service.checkSignedAgreementXml(xml);
            out.println("signed agreement XML check: valid");
        } catch (SmartAuthException e) {
            out.println("SmartAuth error: " + e.getMessage() + " " + Arrays.toString(e.getArgs()));
            System.exit(1);
        }
    }
}
