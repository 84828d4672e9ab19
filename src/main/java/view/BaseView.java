package view;

// A view a presenter drives; the presenter's contract names what the view offers.
public interface BaseView {
}
