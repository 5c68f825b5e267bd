// Build step run by Maven (exec-maven-plugin, phase generate-sources) with `java tools/AndroidRes.java key=value...`.
// Needs the JDK, Debian's aapt2 + android-framework-res and Jetifier on the class path. What it does:
//  1. unzips every AAR that maven-dependency-plugin copied (main -> classes dir, test-only -> test-classes dir);
//     an AAR built on the old support library is first rewritten to AndroidX by Jetifier, as Android builds do
//  2. expands <macro> resources (aapt2 from Debian predates them)
//  3. builds a stub "android" package with the public framework resources that API 35 has and the
//     API 29 framework-res.apk lacks (ids read from android.R$* in the android-all jar), so AAR
//     resources that use e.g. android:attr/lStar or @android:color/system_* link with their real ids
//  4. aapt2 compile + link -> resources apk + R.txt
//  5. writes compact R.java: full R for the app package and --extra-packages, a subset R per AAR package
//  6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
//  7. copies the sources into srcOut, less the files named in the left-out list (they don't compile yet)
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

/**
 * Turns the build's AARs and app resources into a linked resource apk, R classes and a Robolectric
 * config in one pass of main, driven by key=value arguments kept in the static opt map. Work is
 * reused where markers allow: an unpacked AAR while its .stamp is not older than the AAR, a
 * compiled library zip while not older than that stamp, a jetified copy while not older than its
 * source, and the framework stub once it exists. The app's own resources are recompiled every run.
 * Order matters: macros are expanded before aapt2 compiles library res, and R.txt exists only
 * after link.
 */
public class AndroidRes {
  /**
   * Filled once from the command line before anything reads it; a key given twice keeps its last
   * value.
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * Reads a required argument and throws instead of defaulting, so a key left out of the Maven
   * call stops the build at its first use.
   */
  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  public static void main(String[] args) throws Exception {
    // Split at the first '=' only, so a value may itself hold '=' (path=a=b gives key path, value
    // a=b); an argument with no '=' makes substring(0, -1) throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path aars = Paths.get(o("aars")), testAars = Paths.get(o("testAars"));
    Path work = Paths.get(o("work")), rOut = Paths.get(o("rOut"));
    Path classes = Paths.get(o("classes")), testClasses = Paths.get(o("testClasses"));
    Path manifest = Paths.get(o("manifest")), appRes = Paths.get(o("res"));
    Path framework = Paths.get(o("framework")), androidAll = Paths.get(o("androidAll"));
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    String appPackage = o("package");
    // Split on ':' or ','; blank pieces are dropped, so an absent or empty argument gives an empty
    // list.
    List<String> extraPackages = Arrays.stream(opt.getOrDefault("extraPackages", "").split("[:,]"))
        .filter(s -> !s.isBlank()).collect(Collectors.toList());

    Files.createDirectories(work); Files.createDirectories(classes); Files.createDirectories(testClasses);
    Path aarWork = work.resolve("aar");
    // 1. unzip AARs
    List<Path> libDirs = new ArrayList<>();
    // jetify keeps its AndroidX copies here and reuses them across runs.
    Path jetified = work.resolve("jetified");
    // Only main AARs enter libDirs; test-only AARs just add their classes to testClasses and take
    // no part in macro expansion, linking or R generation.
    for (Path aar : list(aars, ".aar")) libDirs.add(unpackAar(jetify(aar, jetified), aarWork, classes));
    for (Path aar : list(testAars, ".aar")) unpackAar(jetify(aar, jetified), aarWork, testClasses);

    // 2. macros
    for (Path lib : libDirs) expandMacros(lib.resolve("res"));

    // 3. stub for framework resources newer than framework-res.apk
    Path stub = work.resolve("android-stub/stub.apk");
    // Built only when stub.apk is absent; once it exists it is reused without comparing it to
    // framework or androidAll.
    if (!Files.exists(stub)) buildStub(aapt2, framework, androidAll, stub.getParent());

    // 4. aapt2 compile + link
    Path flat = work.resolve("flat");
    Files.createDirectories(flat);
    // Both the real framework and the stub go in as -I includes, so an android: reference resolves
    // against either; --auto-add-overlay lets each -R input add resources the earlier ones never
    // declared.
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", work.resolve("resources.ap_").toString(),
        "-I", framework.toString(), "-I", stub.toString(), "--manifest", manifest.toString(),
        "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", opt.getOrDefault("minSdk", "21"), "--target-sdk-version", opt.getOrDefault("targetSdk", "35"),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    for (Path lib : libDirs) {
      Path res = lib.resolve("res");
      // A res directory holding only subdirectories counts as empty, since isEmptyDir looks for
      // regular files.
      if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
      Path z = flat.resolve(lib.getFileName() + ".zip");
      // Recompiled only when the zip is missing or older than the library's .stamp, which
      // unpackAar rewrites on every fresh unpack.
      if (!Files.exists(z) || Files.getLastModifiedTime(z).compareTo(Files.getLastModifiedTime(lib.resolve(".stamp"))) < 0)
        run(aapt2, "compile", "--dir", res.toString(), "-o", z.toString());
      // -R inputs are added in the sorted order list() returns, so among libraries the later file
      // name wins for the same resource, and the app's zip after them wins over all.
      link.add("-R"); link.add(z.toString());
    }
    Path appZip = flat.resolve("app.zip");
    // Deleted first so the app's resources are compiled from scratch every run, unlike the library
    // zips.
    Files.deleteIfExists(appZip);
    run(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString());
    link.add("-R"); link.add(appZip.toString());   // last = highest priority
    run(link.toArray(new String[0]));

    // 5. R.java
    RTxt all = RTxt.parse(work.resolve("R.txt"));
    // Cleared so R classes for packages no longer present don't stay behind.
    deleteTree(rOut);
    // Tracks packages that already have an R; the first writer wins, so an AAR sharing the app's
    // or an extra package gets no separate subset R.
    Set<String> done = new HashSet<>();
    // A full R carries every symbol of the merged R.txt with the ids the link assigned.
    for (String p : concat(List.of(appPackage), extraPackages)) if (done.add(p)) writeR(rOut, p, "R", all, null);
    writeR(rOut, appPackage, "R2", all, null);   // ButterKnife's R2: the same ids
    int missing = 0;
    for (Path lib : libDirs) {
      String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
      Path rtxt = lib.resolve("R.txt");
      // Skipped when the AAR has no package, no or an empty R.txt, or a package already written;
      // of two AARs with one package only the first in sorted order writes it.
      if (p == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(p)) continue;
      // The AAR's own R.txt gives the names, the merged R.txt their final values; names the link
      // dropped are counted here.
      missing += writeR(rOut, p, "R", all, RTxt.parse(rtxt));
    }
    // 6. Robolectric binary-resources config (read from the test class path)
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    // The manifest is copied as it is, placed in the work directory beside the resource apk that
    // the config names.
    Files.copy(manifest, mergedManifest, StandardCopyOption.REPLACE_EXISTING);
    // Keys Robolectric reads in binary-resources mode; absolute paths keep them valid whatever
    // directory the tests run from.
    Files.writeString(cfg, "android_merged_manifest=" + mergedManifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_merged_assets=" + Paths.get(o("assets")).toAbsolutePath() + "\n"
        + "android_custom_package=" + appPackage + "\n");

    // 7. sources less the left-out list
    mirrorSources(Paths.get(o("src")), Paths.get(o("srcOut")), Paths.get(o("leftOut")));
    // The package count includes extra packages but not R2, which never enters done.
    System.out.printf("[android-res] %d AARs, %d packages with R, %d library symbols without a value, %d ms%n",
        libDirs.size(), done.size(), missing, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- sources
  static void mirrorSources(Path src, Path out, Path leftOutList) throws IOException {
    Set<String> leftOut = new HashSet<>();
    // One relative path per line, with '/' separators; '#' starts a comment and blank lines are
    // ignored.
    for (String l : Files.readAllLines(leftOutList)) {
      l = l.replaceFirst("#.*", "").trim();
      if (!l.isEmpty()) leftOut.add(l);
    }
    // out is rebuilt from scratch, so a file deleted from src or added to the list disappears from
    // the build.
    deleteTree(out);
    int n = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      // Backslashes become '/' so the list also matches paths on Windows.
      String rel = src.relativize(f).toString().replace('\\', '/');
      // remove rather than contains, so whatever remains afterwards matched no file; a name listed
      // twice counts once.
      if (leftOut.remove(rel)) continue;
      Path t = out.resolve(rel);
      Files.createDirectories(t.getParent());
      // COPY_ATTRIBUTES keeps each source's modification time on the copy.
      Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES);
      n++;
    }
    if (!leftOut.isEmpty()) throw new IllegalStateException("left-out list names files that don't exist: " + leftOut);
    // files.size() - n is the number of listed names that matched a file.
    System.out.printf("[android-res] %d source files in the build, %d left out%n", n, files.size() - n);
  }

  // ---------------------------------------------------------------- AARs
  static Path unpackAar(Path aar, Path aarWork, Path classesOut) throws IOException {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = aarWork.resolve(name);
    Path stamp = dir.resolve(".stamp");
    // A marker in the output classes directory, so classes are extracted again when that directory
    // was emptied even though the unpacked AAR is still fresh.
    Path classesStamp = classesOut.resolve(".aar-classes/" + name);
    // Fresh means the stamp is not older than the AAR; a replaced AAR with a newer time is
    // unpacked again.
    boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0;
    if (!fresh) {
      // The old directory goes first so files removed from a newer AAR don't linger.
      deleteTree(dir);
      Files.createDirectories(dir);
      try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
          if (e.isDirectory()) continue;
          Path out = dir.resolve(e.getName()).normalize();
          // Entries whose normalized path leaves dir, such as ../x, are skipped, so nothing is
          // written outside the AAR's directory.
          if (!out.startsWith(dir)) continue;
          Files.createDirectories(out.getParent());
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      // Written only after the whole unzip succeeded; an interrupted unzip leaves no stamp and is
      // redone next run.
      Files.writeString(stamp, "");
    }
    if (!Files.exists(classesStamp) || !fresh) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      jars.addAll(list(dir.resolve("libs"), ".jar"));
      for (Path jar : jars) extractClasses(jar, classesOut);
      Files.createDirectories(classesStamp.getParent());
      Files.writeString(classesStamp, "");
    }
    return dir;
  }

  /** The AAR itself, or for one whose classes use android.support classes it doesn't hold, Jetifier's AndroidX copy. */
  static Path jetify(Path aar, Path dir) throws IOException {
    Path out = dir.resolve(aar.getFileName());
    // A jetified copy not older than its source is reused without scanning the AAR again.
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(aar)) >= 0) return out;
    if (!usesSupportLibrary(aar)) return aar;
    Files.createDirectories(dir);
    // loadDefaultConfig supplies Jetifier's standard android.support to AndroidX mapping, and the
    // single FileMapping writes the rewritten AAR to out.
    Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
            TimestampsPolicy.Companion.getKEEP_PREVIOUS())
        .transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
    System.out.println("[android-res] jetified " + aar.getFileName());
    return out;
  }

  /**
   * Scans every class of classes.jar as ISO-8859-1 text, which maps each byte to one char, so
   * class names in the constant pool match the regex unchanged. A reference counts only if no
   * class of that name is in the jar itself: an AAR that bundles and uses android/support/v4/Foo
   * alone is left as is, and one without classes.jar is never jetified.
   */
  static boolean usesSupportLibrary(Path aar) throws IOException {
    Set<String> held = new HashSet<>(), used = new HashSet<>();
    try (ZipFile z = new ZipFile(aar.toFile())) {
      ZipEntry jar = z.getEntry("classes.jar");
      if (jar == null) return false;
      try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(z.getInputStream(jar)))) {
        Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
          if (!e.getName().endsWith(".class")) continue;
          held.add(e.getName().replaceFirst("\\.class$", ""));
          Matcher m = ref.matcher(new String(zin.readAllBytes(), StandardCharsets.ISO_8859_1));
          while (m.find()) used.add(m.group());
        }
      }
    }
    used.removeAll(held);
    return !used.isEmpty();
  }

  static void extractClasses(Path jar, Path out) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        // Jar manifests and signature files are left out; everything else, resources included, is
        // copied, a later jar overwriting files of the same path.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
        Path p = out.resolve(n).normalize();
        if (!p.startsWith(out)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    // A regex over the raw text, not an XML parser: takes the package attribute of the first
    // <manifest tag, with DOTALL letting the tag span lines; no file or no attribute gives null.
    Matcher x = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  // ---------------------------------------------------------------- <macro>
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void expandMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    List<Path> touched = new ArrayList<>();
    for (Path f : xml) {
      String t = Files.readString(f);
      if (!t.contains("macro")) continue;
      touched.add(f);
      Matcher m = MACRO_DEF.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : touched) {
      String t = MACRO_DEF.matcher(Files.readString(f)).replaceAll("");
      Matcher m = MACRO_REF.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(macros, m.group(1), 0)));
      m.appendTail(sb);
      Files.writeString(f, sb.toString());
    }
  }

  static String resolveMacro(Map<String, String> macros, String name, int depth) {
    String v = macros.get(name);
    if (v == null || depth > 20) throw new IllegalStateException("unknown macro " + name);
    Matcher m = MACRO_REF.matcher(v);
    return m.matches() ? resolveMacro(macros, m.group(1), depth + 1) : v;
  }

  // ---------------------------------------------------------------- framework stub
  static void buildStub(String aapt2, Path framework, Path androidAll, Path dir) throws Exception {
    // Lists what framework-res already has, then for each public int field of android.R$<type> in
    // androidAll adds a placeholder value and a <public> entry pinning the field's real id, only
    // for names the framework lacks.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Set<String> have = new HashSet<>();
    // Turns dump lines such as "resource 0x01010000 attr/theme" into "attr/theme".
    Matcher m = Pattern.compile("resource 0x[0-9a-f]{8} ([a-z]+/\\S+)").matcher(capture(aapt2, "dump", "resources", framework.toString()));
    while (m.find()) have.add(m.group(1));
    StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int n = 0;
    // Null parent, so android.R resolves only from androidAll, not from anything on this tool's
    // own class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "string", "style", "drawable", "integer", "bool", "id")) {
        Class<?> c = Class.forName("android.R$" + type, false, cl);
        // finalized public ids of one type share one type byte; skip staged/flagged ones (e.g. 0x01b7....)
        Map<Integer, Integer> typeBytes = new HashMap<>();
        // Bits 16-23 of an id are its type byte, e.g. 0x01010000 >> 16 & 0xff = 0x01; this tallies
        // how many fields use each.
        for (Field f : c.getFields()) if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // The most common type byte is taken as the finalized one; a class with no int fields
        // would make max throw.
        int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : c.getFields()) {
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
          if (((f.getInt(null) >> 16) & 0xff) != typeByte) continue;
          // Style fields use '_' where the resource name has '.', so Theme_Material becomes
          // Theme.Material.
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (have.contains(type + "/" + name)) continue;
          int id = f.getInt(null);
          // Each type gets a throwaway value just valid for aapt2; only the name and the pinned id
          // matter to the link.
          switch (type) {
            case "attr": values.append("  <attr name=\"").append(name).append("\"/>\n"); break;
            case "color": case "drawable": values.append("  <").append(type).append(" name=\"").append(name).append("\">#00000000</").append(type).append(">\n"); break;
            case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
            case "string": values.append("  <string name=\"").append(name).append("\">").append(name).append("</string>\n"); break;
            case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
            case "integer": values.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
            case "bool": values.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
            case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
          }
          // %08x writes the id as eight hex digits, the form <public> expects.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          n++;
        }
      }
    }
    Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("stub.zip").toString());
    // -x gives the stub the framework's package id 0x01, which --allow-reserved-package-id
    // permits, so its ids sit in the framework's range and the main link can take it with -I.
    run(aapt2, "link", "-x", "--allow-reserved-package-id", "-o", dir.resolve("stub.apk").toString(),
        "--manifest", dir.resolve("AndroidManifest.xml").toString(), dir.resolve("stub.zip").toString());
    System.out.println("[android-res] framework stub: " + n + " resources newer than " + framework.getFileName());
  }

  // ---------------------------------------------------------------- R.txt / R.java
  static class RTxt {
    // type -> name -> "int" value or "int[]" value ("{ a, b }")
    final Map<String, LinkedHashMap<String, String[]>> byType = new TreeMap<>();

    /**
     * Each line splits into at most four parts, kind, type, name and the rest of the line as
     * value, so an int[] keeps its whole { ... } list. Shorter lines are dropped; types come out
     * sorted by the TreeMap, names in file order, and a repeated name keeps its first position but
     * the last value.
     */
    static RTxt parse(Path f) throws IOException {
      RTxt r = new RTxt();
      for (String line : Files.readAllLines(f)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] p = line.split(" ", 4); // int[] styleable Name { ... }   |  int attr name 0x7f...
        if (p.length < 4) continue;
        r.byType.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], new String[] {p[0], p[3]});
      }
      return r;
    }
  }

  /** Writes pkg.R with every symbol of all (subset == null) or the symbols of subset valued from all. */
  static int writeR(Path rOut, String pkg, String cls, RTxt all, RTxt subset) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java from aapt2's R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class ").append(cls).append(" {\n  private ").append(cls).append("() {}\n");
    // Names and types come from src, values always from all, so a library R carries the library's
    // names with the app's final ids.
    RTxt src = subset == null ? all : subset;
    for (Map.Entry<String, LinkedHashMap<String, String[]>> t : src.byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
      Map<String, String[]> values = all.byType.getOrDefault(t.getKey(), new LinkedHashMap<>());
      for (Map.Entry<String, String[]> e : t.getValue().entrySet()) {
        String[] v = values.get(e.getKey());
        // A name missing from all gets 0 or an empty array of the declared kind, so code using it
        // still compiles.
        if (v == null) { missing++; v = e.getValue()[0].equals("int[]") ? new String[] {"int[]", "{ }"} : new String[] {"int", "0"}; }
        // int[] values are written as new int[] { ... }, int values as the literal copied from
        // R.txt.
        sb.append("    public static final ").append(v[0]).append(' ').append(e.getKey()).append(" = ")
            .append(v[0].equals("int[]") ? "new int[] " + v[1] : v[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = rOut.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    return missing;
  }

  // ---------------------------------------------------------------- helpers
  static List<Path> list(Path dir, String suffix) throws IOException {
    // A missing directory gives an empty list; sorting keeps AAR order, and with it -R order, the
    // same between runs.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    // True when the tree has no regular file anywhere, even with subdirectories.
    try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
  }

  static <T> List<T> concat(List<T> a, List<T> b) { List<T> r = new ArrayList<>(a); r.addAll(b); return r; }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is empty when deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static void run(String... cmd) throws IOException, InterruptedException {
    String out = capture(cmd);
    // Prints the tool's output only when it has any; capture already failed on a nonzero exit.
    if (!out.isBlank()) System.out.print(out);
  }

  static String capture(String... cmd) throws IOException, InterruptedException {
    // stderr merges into stdout and is read in full before waitFor, so a tool writing much cannot
    // stall on a full pipe; a nonzero exit throws with the command and its output.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", cmd) + "\n" + out);
    return out;
  }
}
