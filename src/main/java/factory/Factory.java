package factory;

public interface Factory<I> {
    I create(String param);
}
