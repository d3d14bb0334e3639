package ch.veltavan.log;

import java.util.logging.Level;

/**
 * Logger of the library; hands each entry on to <code>java.util.logging</code>.
 */
public class Logger
{
  private final java.util.logging.Logger fLogger;

  private Logger(java.util.logging.Logger _logger)
  {
    fLogger = _logger;
  }

  /**
   * @param _class the class that logs
   * @return the logger named after the class
   */
  public static Logger getLogger(Class<?> _class)
  {
    // A new wrapper on each call. The java.util.logging logger behind it is looked up by the class
    // name.
    return new Logger(java.util.logging.Logger.getLogger(_class.getName()));
  }

  /**
   * Logs an informational message.
   * @param _message the message
   */
  public void info(String _message)
  {
    // The source class is given explicitly, so java.util.logging does not take this wrapper as the
    // caller.
    fLogger.logp(Level.INFO, fLogger.getName(), null, _message);
  }

  /**
   * Logs a debug message with the given throwable.
   * @param _message the message
   * @param _throwable the throwable, may be <code>null</code>
   */
  public void debug(String _message, Throwable _throwable)
  {
    // FINE is below the INFO default, so these entries are dropped unless the level is lowered.
    fLogger.logp(Level.FINE, fLogger.getName(), null, _message, _throwable);
  }
}
