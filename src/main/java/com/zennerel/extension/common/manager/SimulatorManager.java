/*
 * Decides whether the app is running on an emulator by combining two signals: the result of a
 * reflectively loaded detector's isEmulator(Context), and a score built from system properties,
 * Build fields, CPU info, a light sensor and a dial intent. isSimulator drives everything and
 * returns false without checking unless CacheConfig reports pre-authorization. Both isSimulator
 * and deviceInfoCheck append "name : value" text to the shared outLineBuilder, which isSimulator
 * then rewrites into a flat JSON string in outMessage. getDetectInfo gives "NULL" until some
 * isSimulator run has passed the authorization check.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SimulatorManager {
    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to other
     * threads once the synchronized block assigns it.
     */
    private static volatile SimulatorManager instance = null;
    private SimulatorManager() {

    }

    public static SimulatorManager getInstance() {
        if (instance == null) {
            synchronized (SimulatorManager.class) {
                if (instance == null) {
                    instance = new SimulatorManager();
                }
            }
        }

        return instance;
    }

    /**
     * Collects the detection text for one isSimulator call; deviceInfoCheck appends to it, so it
     * must exist before that method runs.
     */
    private StringBuilder outLineBuilder;
    /**
     * JSON from the last completed isSimulator run; a call that returns early for lack of
     * authorization leaves the earlier value in place.
     */
    private String outMessage;

    public boolean isSimulator(Context context) {
        if (!CacheConfig.isGrantedPreAuthor(context)) {
            Logger.warn("用户未授权");
            return false;
        }

        // A fresh builder per call keeps text from earlier runs out of this result, and
        // deviceInfoCheck below relies on it being non-null.
        outLineBuilder = new StringBuilder();

        boolean isEmu = false;
        try {
            // If the class can't be loaded, lacks the method, or the call throws or returns a
            // non-Boolean, isEmu stays false and only the device check decides.
            Class<?> aClass = ClassUtils.getInstance().loadClass(context,"com.snail.antifake.jni.EmulatorDetectUtil");
            if (aClass !=null) {
                Method method = aClass.getDeclaredMethod("isEmulator", Context.class);
                method.setAccessible(true);

                Object result = method.invoke(aClass,context);
                if(result instanceof Boolean) {
                    isEmu = (boolean) result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean DeviceType = deviceInfoCheck(context);

        String out = "Emulator Detect : " + isEmu + " , Device Check : " + DeviceType;
        outLineBuilder.append(out);
        Logger.log(out);

        // Example: the builder ends "..., Emulator Detect : false , Device Check : true";
        // splitting on commas and removing spaces gives items like "DeviceCheck:true", so the
        // output ends ,"EmulatorDetect":"false","DeviceCheck":"true"}.
        if (outLineBuilder.length() > 0) {
            out = outLineBuilder.toString();

            // Convert the "name : value" pairs into a flat JSON object
            outLineBuilder = new StringBuilder("{");
            String strsValue[] = out.split(",");
            for (String item : strsValue) {
                // Spaces are removed from values as well as keys, so a model "A 1" becomes "A1";
                // each item is split at its first colon, so later colons stay in the value.
                item = item.replaceAll(" ", "");
                int k = item.indexOf(":");
                if (k > 0) {
                    String key = item.substring(0, k);
                    String value = item.substring(k + 1);
                    outLineBuilder.append("\"").append(key).append("\"").append(":").append("\"").append(value).append("\"").append(",");
                }
            }

            outLineBuilder.deleteCharAt(outLineBuilder.length() - 1);
            outLineBuilder.append("}");

            outMessage = outLineBuilder.toString().trim();
        }

        // Either signal alone is enough to report an emulator.
        return isEmu || DeviceType;
    }

    /**
     * Returns the JSON from the last isSimulator run that reached the conversion, or the literal
     * "NULL" if none has.
     */
    public String getDetectInfo() {
        if (!TextUtils.isEmpty(outMessage)) {
            return outMessage;
        } else {
            return "NULL";
        }
    }

    /**
     * Returns true when the baseband is empty, or when more than three of seven suspicion checks
     * hit. It appends three comma-terminated lines of readings to outLineBuilder, and any
     * exception makes it return false.
     */
    private boolean deviceInfoCheck(Context context) {
        try {
            // Reads system properties through android.os.SystemProperties.get by reflection;
            // String.valueOf turns a null result into the text "null".
            String trail = String.valueOf(ClassUtils.getInstance().loadClass(context,"android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke("null", "gsm.version.baseband"));

            String plform = String.valueOf(ClassUtils.getInstance().loadClass(context,"android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke("null", "ro.board.platform"));

            String flavor = String.valueOf(ClassUtils.getInstance().loadClass(context,"android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke("null", "ro.build.flavor"));

            String out = "baseBand : " + trail + " , platform : " + plform + " , flavor : " + flavor;
            // The trailing comma lets the split in isSimulator separate this segment from the
            // next.
            outLineBuilder.append(out).append(",");
            Logger.log(out);

            String board = Build.BOARD;
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String finger = Build.FINGERPRINT;
            String manufacturer = Build.MANUFACTURER;
            out = "board : " + board + " , brand : " + brand + " , model : " + model + " , fingerPrint : " + finger + " , manufacturer : " + manufacturer;
            outLineBuilder.append(out).append(",");
            Logger.log(out);

            // Without pre-authorization the CPU is not read and isCpu stays false, which counts as
            // one suspicion below.
            boolean isCpu = false;
            if (CacheConfig.isGrantedPreAuthor(context)) {
                isCpu = checkIfIsPhoneCpu();
            }
            boolean isSensor = hasLightSensorManager(context);
            boolean isIntent = canResolveIntent(context);
            out = "cpu : " + isCpu + " , lightSensorManager : " + isSensor + " , resolveIntent : " + isIntent;
            outLineBuilder.append(out).append(",");
            Logger.log(out);

            // An empty baseband alone decides the result, skipping all the other scores.
            if (TextUtils.isEmpty(trail)) {
                Logger.log("Device BaseBand Info is Null , this device is Simulator");
                return true;
            } else {
                int temp = 0;
                if (TextUtils.isEmpty(board)) {
                    temp++;
                    Logger.log("Device Board Info is Null or Platform Info is Null , or the Board Info is not equals the Platform Info , this device maybe Simulator");
                }

                if (flavor.isEmpty() || flavor.contains("vbox")) {
                    temp++;
                    Logger.log("Device Flavor Info is Null or the Flavor Info contains 'vbox' , this device maybe is Simulator");
                }

                if (finger.contains("test-keys") || finger.contains("vbox")) {
                    temp++;
                    Logger.log("Device FingerPrint Info contains 'vbox' or contains 'test-keys' , this device maybe is Simulator");
                }

                if (manufacturer.contains("Tencent")) {
                    temp++;
                    Logger.log("Device Manufacturer contains 'Tencent' , this device maybe is Simulator");
                }

                if (!isIntent) {
                    temp++;
                    Logger.log("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                }

                if (!isSensor) {
                    temp++;
                    Logger.log("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                }

                if (!isCpu) {
                    temp++;
                    Logger.log("Device can't read Cpu Info , this device maybe is Simulator");
                }

                // Needs at least four hits. For example, no light sensor, no dialer, an unreadable
                // CPU and a test-keys fingerprint give 4 and return true, while three hits give
                // false.
                if (temp > 3) {
                    Logger.log("Device Suspected Number more than 3 , this device mostly is Simulator");
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return false;
    }

    private boolean checkIfIsPhoneCpu() {
        try {
            String cpuInfo = readCpuInfo();

            String out = "Cpu Info : " + cpuInfo;
            Logger.log(out);

            // Matches against the lowercased text, so an "Intel" or "AMD" CPU (a PC, as in x86
            // emulators) gives false. A failed or empty read also gives false.
            return !cpuInfo.isEmpty() && !(cpuInfo.contains("intel") || cpuInfo.contains("amd"));
        } catch (Exception e) {
            Logger.error(e);
        }

        return false;
    }

    /**
     * Runs cat on /proc/cpuinfo and joins the output lines with no separator, lowercased so
     * checkIfIsPhoneCpu can match lowercase words; any failure yields the empty string.
     */
    private String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuilder sb = new StringBuilder();
            String readLine;
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
            Logger.error(e);
        }

        return result;
    }

    /**
     * Reports whether a default light sensor exists; if the query throws, it returns true, so the
     * failure adds no suspicion.
     */
    private boolean hasLightSensorManager(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor lightManager = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            return lightManager != null;
        } catch (Exception e) {
            Logger.error(e);
        }

        return true;
    }

    /**
     * Checks whether any activity can handle a dial intent for a tel: number; a false result
     * counts as one suspicion in deviceInfoCheck.
     */
    private boolean canResolveIntent(Context context) {
        try {
            String number = "10000";
            String url = "tel:" + number;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_DIAL);

            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            Logger.error(e);
        }

        return false;
    }
}
