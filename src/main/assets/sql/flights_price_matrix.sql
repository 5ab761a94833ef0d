select fl1.departureDate, fl2.departureDate, min(o.price)
from Flight f
inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id
inner join FlightLeg fl2 on fl2._id = f.ReturnFlightLeg_id
inner join Offer o on o.Flight_id = f._id
where f.numAdults = ? and f.numChildren = ? and f.numInfants = ? and f.comfortClass = ?
and fl1.departureIata = ? and fl1.arrivalIata = ? and fl2.departureIata = ? and fl2.arrivalIata = ?
and fl1.departureDate between ? and ? and fl2.departureDate between ? and ?
group by f._id
