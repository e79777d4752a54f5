// Stand-in host launcher, not part of the mod.
package standin;

public final class Launch {
  private static String started;

  public static void main(String[] args) {
    try {
      start(args[0]);
    } catch (Throwable t) {
      t.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }

  public static synchronized void start(String loader) {
    if (loader.equals(started)) return;
    if (started != null) throw new IllegalStateException("Already started on " + started);
    if (!loader.equals("fabric") && !loader.equals("neoforge")) throw new IllegalArgumentException("Unknown loader " + loader);
    started = loader;
    Boot.boot(loader);
    if (!Boot.booted.equals(Boot.mixinConfigs(loader))) throw new IllegalStateException("Mixins booted with " + Boot.booted + ", but " + loader + " names " + Boot.mixinConfigs(loader));
    String modId;
    try {
      modId = loader.equals("fabric") ? Loader.fabric() : Loader.neoforge();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    Boot.audit();
    Loader.print(loader, modId);
  }
}
