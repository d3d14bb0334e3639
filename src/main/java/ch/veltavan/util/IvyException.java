package ch.veltavan.util;

/**
 * Checked exception of the library's applications.
 */
public class IvyException extends Exception
{
  /**
   * Fixed serial version; change it only when the serialized form changes.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param _message what went wrong
   */
  public IvyException(String _message)
  {
    super(_message);
  }
}
